/*
 * A dialog button listener that holds the dialog's edit fields, the item and the activity, and
 * passes them along with the dialog and the pressed button to MainActivity.onTicketDialogClick,
 * where all click handling happens.
 */
package com.taltetix.ndfocrtest

import android.content.DialogInterface
import android.widget.EditText

class TicketDialogListener(
    val date: EditText,
    val merchant: EditText,
    val category: EditText,
    val amount: EditText,
    val comment: EditText,
    val item: MainActivity.TicketItem,
    val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MainActivity.onTicketDialogClick(
            date,
            merchant,
            category,
            amount,
            comment,
            item,
            activity,
            dialog,
            which
        )
    }
}
