/*
 * Robolectric tests that drive MainActivity through its views against a real HTTP server process,
 * started anew for each test from NdfServer.java with admin and secret as the first user. Each
 * request the activity makes runs on a background thread and reports back through the main looper.
 * So the helpers click a view and then await, which idles the looper until the progress bar is
 * hidden. Camera and viewer apps are replaced by reading the started intents and then writing or
 * reading their URIs directly.
 */
package com.taltetix.ndfocrtest

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.net.ServerSocket
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: Process
    private lateinit var activity: MainActivity
    private val b get() = activity.binding
    private val today = LocalDate.now()

    @Before
    fun start() {
        // Binding to port 0 picks a free port, which is closed again so the server process can
        // take it.
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("java", "stubs/NdfServer.java", "$port", "admin", "secret").start()
        // Blocks until the server prints its first line, so no request is sent before it is
        // listening.
        server.inputStream.bufferedReader().readLine()
        // The trailing slash is needed because request appends api/ to this URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Activity.MODE_PRIVATE)
            .edit().putString("server_url", "http://localhost:$port/").commit()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.destroy()

    /**
     * Idles the main looper every 20 ms so posted replies can run, until no request is pending or
     * 30 seconds pass. With nothing pending it returns after one round.
     */
    private fun await() {
        val end = System.currentTimeMillis() + 30000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (b.progressBar.visibility == View.VISIBLE && System.currentTimeMillis() < end)
    }

    private fun click(view: View) {
        view.performClick()
        await()
    }

    private fun login(username: String = "admin", password: String = "secret") {
        b.usernameInput.setText(username)
        b.passwordInput.setText(password)
        click(b.loginButton)
    }

    /**
     * Writes the test image where the camera would, at the EXTRA_OUTPUT URI. It then delivers
     * RESULT_OK and waits for the OCR and save requests.
     */
    private fun scan(button: View, image: String) {
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val uri = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(uri)!!.use { it.write(javaClass.getResource("/$image")!!.readBytes()) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        await()
    }

    /**
     * Every child is read as a TextView, since row creates them that way.
     */
    private fun rows(container: ViewGroup) = (0 until container.childCount).map { (container.getChildAt(it) as TextView).text.toString() }

    /**
     * Opens the dialog of the first ticket row and rewrites the field whose text contains from,
     * such as 17,00, before pressing OK.
     */
    private fun editAmount(from: String, to: String) {
        b.ticketsContainer.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val found = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, from, View.FIND_VIEWS_WITH_TEXT) }
        (found[0] as EditText).setText(to)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Reads back the CSV that openCsv handed to the viewer.
     */
    private fun readView(): String {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return activity.contentResolver.openInputStream(intent.data!!)!!.use { it.reader().readText() }
    }

    @Test
    fun startShowsLoginCardAndEachTabShowsItsPanelAlone() {
        assertEquals(View.VISIBLE, b.loginCard.visibility)
        // Year index 0 is last year and the selected one is this year. Month positions count from
        // 0.
        assertEquals(listOf("${today.year - 1}", "${today.year}"), listOf(b.yearSpinner.getItemAtPosition(0), b.yearSpinner.selectedItem))
        assertEquals(today.monthValue - 1, b.monthSpinner.selectedItemPosition)
        b.tabIk.performClick()
        val panels = listOf(b.previewPanel, b.ticketsPanel, b.ikPanel, b.settingsPanel, b.adminPanel)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE), panels.map { it.visibility })
    }

    @Test
    fun loginIsRefusedUntilRightThenLogoutEndsTheSession() {
        b.usernameInput.setText("admin")
        // Without a password no request starts, so the bar stays hidden and no await is needed.
        b.loginButton.performClick()
        assertEquals(View.GONE, b.progressBar.visibility)
        assertEquals("Identifiant et mot de passe requis", b.loginStatusText.text.toString())
        login(password = "wrong")
        assertEquals("Identifiant ou mot de passe incorrect", b.loginStatusText.text.toString())
        login()
        assertEquals(View.GONE, b.loginCard.visibility)
        click(b.tabAdmin)
        // admin has an empty email, so the two-space separators add up to four spaces.
        assertEquals(listOf("admin    admin"), rows(b.adminUsersContainer))
        click(b.logoutButton)
        assertEquals(View.VISIBLE, b.loginCard.visibility)
        click(b.tabAdmin)
        // After logout the server refuses the admin list, and its session message is shown.
        assertEquals("Session absente ou expirée", b.statusText.text.toString())
    }

    @Test
    fun scanSavesTheReceiptTotalAndTheDialogEditsIt() {
        login()
        scan(b.scanButton, "no-amount.png")
        assertEquals("Aucun montant trouvé : ticket non enregistré", b.previewSummaryText.text.toString())
        // The receipt gives three amounts, and the largest, 17,00, is stored as a Restaurant
        // ticket.
        scan(b.scanRestaurantButton, "receipt.png")
        assertEquals("Montants lus : 14,50 €, 2,50 €, 17,00 €\nTotal retenu : 17,00 €", b.previewSummaryText.text.toString())
        assertEquals(listOf("$today  LE BISTROT DU PORT  Restaurant  17,00 €"), rows(b.ticketsContainer))
        assertTrue(b.ticketsMonthTitle.text.endsWith(" : 1 ticket(s), 17,00 €"))
        // douze does not parse, so the ticket keeps 17,00 and the next edit still finds it.
        editAmount("17,00", "douze")
        assertEquals("Montant invalide : ticket non modifié", b.statusText.text.toString())
        editAmount("17,00", "19,90")
        assertEquals(listOf("$today  LE BISTROT DU PORT  Restaurant  19,90 €"), rows(b.ticketsContainer))
    }

    @Test
    fun ikAddsTripsOfTheMonthAndRefusesABadDistance() {
        login()
        click(b.quickHomeOfficeButton)
        b.manualIkDistanceInput.setText("12,5")
        click(b.addManualIkButton)
        click(b.quickOfficeHomeButton)
        // loin is rejected locally, so only the two valid trips are listed, in the order they were
        // added.
        b.manualIkDistanceInput.setText("loin")
        click(b.addManualIkButton)
        assertEquals("Distance invalide : indiquez un nombre de km", b.statusText.text.toString())
        b.manualIkDistanceInput.setText("13")
        click(b.addManualIkButton)
        assertEquals(listOf("$today  Domicile → Bureau  12,50 km", "$today  Bureau → Domicile  13,00 km"), rows(b.ikContainer))
    }

    @Test
    fun savedNameComesBackAndAnInvitedUserLogsInWithItsCode() {
        login()
        b.settingsLastNameInput.setText("Martin")
        click(b.saveSettingsButton)
        assertEquals("Profil enregistré", b.settingsStatusText.text.toString())
        b.inviteUsernameInput.setText("paul")
        b.inviteEmailInput.setText("paul@example.fr")
        click(b.createInviteButton)
        // The invitation code is the text after this prefix, and it serves as paul's password.
        val code = b.adminStatusText.text.toString().substringAfter("Code d'invitation de paul : ")
        assertEquals(listOf("admin    admin", "paul  paul@example.fr  user"), rows(b.adminUsersContainer))
        click(b.createInviteButton)
        assertEquals("L'identifiant paul existe déjà", b.adminStatusText.text.toString())
        click(b.logoutButton)
        login("paul", code)
        // paul was invited with the spinner's default user access, so the admin tab stays hidden.
        assertEquals(View.GONE, b.tabAdmin.visibility)
        click(b.logoutButton)
        login()
        // The last name saved earlier comes back from the server with the admin profile.
        assertEquals("Martin", b.settingsLastNameInput.text.toString())
    }

    @Test
    fun exportPreviewsTheMonthAndOpensNdfAndIkFiles() {
        login()
        scan(b.scanButton, "receipt.png")
        click(b.quickHomeOfficeButton)
        b.manualIkDistanceInput.setText("42")
        click(b.addManualIkButton)
        click(b.openPreviewExportButton)
        // Empty first and last names make the preview fall back to the username.
        assertTrue(b.previewSummaryText.text.endsWith(" — admin\nNDF : 1 ticket(s), total 17,00 €\nIK : 1 trajet(s), 42,00 km"))
        click(b.openExactNdfButton)
        // take(7) gives the year and two-digit month, matching the default spinner selection.
        assertEquals("Fichier NDF_${today.toString().take(7)}.csv", b.exportStatusText.text.toString())
        // The plain scan button gives the category Autre, and the empty comment leaves a trailing
        // semicolon.
        assertEquals("date;marchand;catégorie;montant;commentaire\n$today;LE BISTROT DU PORT;Autre;17,00;\nTotal;;;17,00;\n", readView())
        click(b.openExactIkButton)
        assertEquals("date;client;distance_km\n$today;Domicile → Bureau;42,00\nTotal;;42,00\n", readView())
    }
}
