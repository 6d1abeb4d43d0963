package com.taltetix.ndfocrtest

import android.content.DialogInterface
import android.widget.EditText

class MainActivityLambda14(
    val text: EditText,
    val text1: EditText,
    val text2: EditText,
    val text3: EditText,
    val text4: EditText,
    val item: MainActivity.TicketItem,
    val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MainActivity.onTicketDialogClick(
            text,
            text1,
            text2,
            text3,
            text4,
            item,
            activity,
            dialog,
            which
        )
    }
}
