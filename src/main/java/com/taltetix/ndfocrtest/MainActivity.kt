/*
 * An Android screen for recording tickets and distance trips month by month against an HTTP
 * server. Every server call goes through request, which runs it on one shared background thread
 * and hands the reply body back to a callback on the UI thread. Logging in stores the returned
 * profile, reveals the tabs and loads the selected month's tickets and trips, and changing the
 * year or month spinner reloads both lists. A camera photo is posted to the ocr endpoint, and the
 * largest money amount in the returned text is saved as a new ticket. The loaded lists also feed
 * an export summary and two semicolon-separated CSV files, opened through a FileProvider URI.
 */
package com.taltetix.ndfocrtest

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.taltetix.ndfocrtest.databinding.ActivityMainBinding
import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    /**
     * Mutable so that onTicketDialogClick can write the edited values into the same object before
     * it is sent back. id is empty for a ticket read from a scan and holds the server's id for a
     * loaded one.
     */
    class TicketItem(var id: String, var date: String, var merchant: String, var category: String, var amount: Double, var comment: String)

    lateinit var binding: ActivityMainBinding
    /**
     * Built once per activity around a new java.net.CookieManager, whose default cookie store
     * lives only in memory.
     */
    private val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJarCompat(CookieManager())).build()
    /**
     * Number of requests started but not yet answered. The progress bar stays visible while it is
     * above zero: reloadMonth raises it to 2, and the bar hides only after both replies are back.
     */
    private var running = 0
    /**
     * The last user JSON from login or settings. Null means logged out, which stops spinner
     * changes from loading data and makes previewExport return without doing anything.
     */
    private var profile: JSONObject? = null
    private var tickets = listOf<TicketItem>()
    private var trips = listOf<JSONObject>()
    /**
     * Remembers which scan button was pressed until the photo result comes back in
     * onActivityResult, where it picks the Restaurant or Autre category.
     */
    private var restaurantScan = false
    /**
     * Lazy because cacheDir needs the activity's context, which is not attached yet when fields
     * are initialised. Every scan reuses and overwrites this one file.
     */
    private val photoFile by lazy { File(cacheDir, "ticket.jpg") }
    /**
     * Maps each tab to the panel it shows. Lazy because binding is assigned only in onCreate.
     */
    private val panels by lazy {
        binding.run {
            mapOf(tabPreview to previewPanel, tabTickets to ticketsPanel, tabIk to ikPanel, tabSettings to settingsPanel, tabAdmin to adminPanel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Index 1 of the year labels is selected. The month spinner lists French month names and
        // starts on the current month at index monthValue - 1, since positions count from 0.
        fill(binding.yearSpinner, YearLabels(), 1)
        fill(binding.monthSpinner, Month.values().map { it.getDisplayName(TextStyle.FULL_STANDALONE, Locale.FRENCH) }, LocalDate.now().monthValue - 1)
        fill(binding.inviteAccessSpinner, listOf("user", "admin"), 0)
        panels.forEach { (tab, panel) -> tab.setOnClickListener { showPanel(panel) } }
        binding.loginButton.setOnClickListener { login() }
        binding.logoutButton.setOnClickListener {
            // An empty map rather than null makes this a POST with an empty form. With neither a
            // form nor a body, the request would go out as a GET.
            request("logout", emptyMap()) {
                profile = null
                showLoggedIn(false)
                binding.statusText.text = "Déconnecté"
            }
        }
        binding.scanButton.setOnClickListener { scan(false) }
        binding.scanRestaurantButton.setOnClickListener { scan(true) }
        binding.addManualIkButton.setOnClickListener { addTrip() }
        binding.quickHomeOfficeButton.setOnClickListener { fillRoute("Domicile → Bureau") }
        binding.quickOfficeHomeButton.setOnClickListener { fillRoute("Bureau → Domicile") }
        binding.saveSettingsButton.setOnClickListener { saveSettings() }
        binding.createInviteButton.setOnClickListener { createInvite() }
        binding.openPreviewExportButton.setOnClickListener { previewExport() }
        binding.openExactNdfButton.setOnClickListener {
            openCsv("NDF", "date;marchand;catégorie;montant;commentaire", tickets.map {
                "${csv(it.date)};${csv(it.merchant)};${csv(it.category)};${number(it.amount)};${csv(it.comment)}"
            }, "Total;;;${number(tickets.sumOf { it.amount })};")
        }
        binding.openExactIkButton.setOnClickListener {
            openCsv("IK", "date;client;distance_km", trips.map {
                "${csv(it.getString("date"))};${csv(it.getString("client"))};${number(it.getDouble("distance"))}"
            }, "Total;;${number(trips.sumOf { it.getDouble("distance") })}")
        }
        // Both spinners share this listener. The profile check stops selection events that arrive
        // before login from sending requests.
        val reload = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (profile != null) reloadMonth()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.yearSpinner.onItemSelectedListener = reload
        binding.monthSpinner.onItemSelectedListener = reload
        showLoggedIn(false)
    }

    private fun fill(spinner: Spinner, labels: List<String>, selected: Int) {
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, labels)
        spinner.setSelection(selected)
    }

    /**
     * The login card and the tabs swap visibility. All panels are hidden first, and on login only
     * the preview panel is shown again.
     */
    private fun showLoggedIn(loggedIn: Boolean) {
        val shown = if (loggedIn) View.VISIBLE else View.GONE
        binding.loginCard.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.logoutButton.visibility = shown
        panels.keys.forEach { it.visibility = shown }
        panels.values.forEach { it.visibility = View.GONE }
        if (loggedIn) showPanel(binding.previewPanel)
    }

    private fun showPanel(panel: LinearLayout) {
        panels.values.forEach { it.visibility = if (it == panel) View.VISIBLE else View.GONE }
        // The user list is fetched again each time the admin panel opens.
        if (panel == binding.adminPanel) loadUsers()
    }

    /**
     * Sends api/path to the saved server URL: as a form POST when form is given, as a raw POST
     * when body is given, otherwise as a GET. The call runs on the single shared executor, so
     * requests go out one at a time in call order. onDone or onError then runs on the UI thread,
     * and by default error text lands in statusText.
     */
    private fun request(
        path: String,
        form: Map<String, String>? = null,
        body: RequestBody? = null,
        onError: (String) -> Unit = { binding.statusText.text = it },
        onDone: (String) -> Unit
    ) {
        val server = getSharedPreferences("settings", MODE_PRIVATE).getString("server_url", "http://localhost:8080/")
        val builder = Request.Builder().url("${server}api/$path")
        if (form != null) builder.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        if (body != null) builder.post(body)
        running++
        binding.progressBar.visibility = View.VISIBLE
        executor.execute {
            // A network failure becomes code 0 with a readable message, so it takes the same error
            // path as an HTTP error status.
            val (code, text) = try {
                client.newCall(builder.build()).execute().use { it.code to it.body!!.string() }
            } catch (e: IOException) {
                0 to "Serveur injoignable : ${e.message}"
            }
            // For a status outside 200..299, the error text is the reply's JSON error field when
            // there is one, otherwise the raw body. A code-0 message is not JSON, so it is shown
            // as is.
            runOnUiThread {
                running--
                when (code) {
                    in 200..299 -> onDone(text)
                    else -> onError(runCatching { JSONObject(text).getString("error") }.getOrDefault(text))
                }
                // The bar is hidden only once no other request is still waiting.
                binding.progressBar.visibility = if (running > 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun login() {
        val username = binding.usernameInput.text.toString().trim()
        val password = binding.passwordInput.text.toString()
        // Blank fields are refused here without any request. Login errors go to loginStatusText
        // instead of statusText.
        if (username.isEmpty() || password.isEmpty()) {
            binding.loginStatusText.text = "Identifiant et mot de passe requis"
            return
        }
        request("login", mapOf("username" to username, "password" to password), onError = { binding.loginStatusText.text = it }) {
            val user = JSONObject(it)
            profile = user
            showLoggedIn(true)
            // This runs after showLoggedIn, which makes every tab visible, so only admin access
            // keeps the admin tab showing.
            binding.tabAdmin.visibility = if (user.getString("access") == "admin") View.VISIBLE else View.GONE
            binding.settingsFirstNameInput.setText(user.getString("firstName"))
            binding.settingsLastNameInput.setText(user.getString("lastName"))
            binding.loginStatusText.text = ""
            binding.statusText.text = "Connecté : ${user.getString("username")}"
            reloadMonth()
        }
    }

    /**
     * The month is the spinner position plus one, so the third entry gives month=3. The year is
     * the label text itself.
     */
    private fun monthQuery() = "year=${binding.yearSpinner.selectedItem}&month=${binding.monthSpinner.selectedItemPosition + 1}"

    private fun monthLabel() = "${binding.monthSpinner.selectedItem} ${binding.yearSpinner.selectedItem}"

    private fun reloadMonth() {
        loadTickets()
        loadTrips()
    }

    /**
     * Turns a JSON array reply into a list of its objects. An empty array gives an empty list.
     */
    private fun objects(json: String) = JSONArray(json).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    /**
     * Each list entry is a plain TextView appended to the container. It is returned so callers can
     * attach a click handler.
     */
    private fun row(container: LinearLayout, text: String) = TextView(this).also {
        it.text = text
        container.addView(it)
    }

    /**
     * The camera app writes the photo into photoFile through a FileProvider URI, and the write
     * grant is what lets it do so. The result arrives in onActivityResult under REQUEST_PHOTO.
     */
    private fun scan(restaurant: Boolean) {
        restaurantScan = restaurant
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures and other request codes are ignored.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) return
        val bytes = photoFile.readBytes()
        binding.previewImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        // The raw JPEG bytes are posted as the request body, and the text field of the reply is
        // then read as a ticket.
        request("ocr", body = bytes.toRequestBody("image/jpeg".toMediaType())) { readTicket(JSONObject(it).getString("text")) }
    }

    /**
     * Every MONEY match is handed to MoneyValueParser, and matches it turns into null are dropped.
     * The values stay in the order they appear in the text.
     */
    private fun extractMoneyValues(text: String): List<Double> =
        MONEY.findAll(text).mapNotNull(MoneyValueParser).toList()

    private fun readTicket(text: String) {
        binding.parsedText.text = text
        val values = extractMoneyValues(text)
        // The largest amount is taken as the total: reading 14,50, 2,50 and 17,00 keeps 17,00. No
        // amount at all means nothing is saved.
        val total = values.maxOrNull()
        if (total == null) {
            binding.previewSummaryText.text = "Aucun montant trouvé : ticket non enregistré"
            return
        }
        binding.previewSummaryText.text = "Montants lus : ${values.joinToString { money(it) }}\nTotal retenu : ${money(total)}"
        // The first non-blank line, trimmed, becomes the merchant. A total was found, so the text
        // has at least one non-blank line and first cannot fail here.
        val merchant = text.lines().first { it.isNotBlank() }.trim()
        // The ticket is dated today whatever month the spinners show, so it appears in the list
        // only when the current month is selected.
        saveTicket(TicketItem("", LocalDate.now().toString(), merchant, if (restaurantScan) "Restaurant" else "Autre", total, ""))
    }

    /**
     * Sends every field as a form and reloads the list on success. readTicket passes an empty id,
     * while an edit passes the id loaded from the server. The amount goes out through
     * Double.toString with a dot, for example 17.0.
     */
    private fun saveTicket(ticket: TicketItem) {
        val form = ticket.run {
            mapOf("id" to id, "date" to date, "merchant" to merchant, "category" to category, "amount" to amount.toString(), "comment" to comment)
        }
        request("tickets", form) {
            binding.statusText.text = "Ticket enregistré"
            loadTickets()
        }
    }

    /**
     * Replaces tickets with the selected month's list and rebuilds its rows. The title shows the
     * month label, the ticket count and the total formatted by money.
     */
    private fun loadTickets() = request("tickets?${monthQuery()}") { json ->
        tickets = objects(json).map {
            TicketItem(it.getString("id"), it.getString("date"), it.getString("merchant"), it.getString("category"), it.getDouble("amount"), it.getString("comment"))
        }
        binding.ticketsMonthTitle.text = "${monthLabel()} : ${tickets.size} ticket(s), ${money(tickets.sumOf { it.amount })}"
        binding.ticketsContainer.removeAllViews()
        tickets.forEach { ticket ->
            row(binding.ticketsContainer, "${ticket.date}  ${ticket.merchant}  ${ticket.category}  ${money(ticket.amount)}")
                .setOnClickListener { editTicket(ticket) }
        }
    }

    /**
     * Builds one EditText per field, in the order date, merchant, category, amount, comment. The
     * amount is shown in French format (17.0 as 17,00), which onTicketDialogClick turns back by
     * swapping the comma for a dot. Cancel only closes the dialog.
     */
    private fun editTicket(ticket: TicketItem) {
        val fields = ticket.run { listOf(date, merchant, category, number(amount), comment) }.map { value ->
            EditText(this).apply { setText(value) }
        }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            fields.forEach { addView(it) }
        }
        AlertDialog.Builder(this)
            .setTitle("Modifier le ticket")
            .setView(form)
            .setPositiveButton("OK", TicketDialogListener(fields[0], fields[1], fields[2], fields[3], fields[4], ticket, this))
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Trips are kept as raw JSON objects. The CSV export and the preview read date, client and
     * distance straight from them.
     */
    private fun loadTrips() = request("ik?${monthQuery()}") { json ->
        trips = objects(json)
        binding.ikContainer.removeAllViews()
        trips.forEach { row(binding.ikContainer, "${it.getString("date")}  ${it.getString("client")}  ${number(it.getDouble("distance"))} km") }
    }

    private fun addTrip() {
        // A comma is accepted as the decimal mark: 12,5 becomes 12.5 and is sent as 12.5. Text
        // such as loin gives null, and no request is made.
        val distance = binding.manualIkDistanceInput.text.toString().replace(',', '.').toDoubleOrNull()
        if (distance == null) {
            binding.statusText.text = "Distance invalide : indiquez un nombre de km"
            return
        }
        val form = mapOf(
            "date" to binding.manualIkDateInput.text.toString(),
            "client" to binding.manualIkClientInput.text.toString(),
            "distance" to distance.toString()
        )
        request("ik", form) {
            binding.statusText.text = "Trajet enregistré"
            loadTrips()
        }
    }

    /**
     * Only fills in the form, with today's ISO date and the route as client. The trip itself is
     * sent by addTrip.
     */
    private fun fillRoute(route: String) {
        binding.manualIkDateInput.setText(LocalDate.now().toString())
        binding.manualIkClientInput.setText(route)
    }

    private fun saveSettings() {
        val form = mapOf("firstName" to binding.settingsFirstNameInput.text.toString(), "lastName" to binding.settingsLastNameInput.text.toString())
        request("settings", form) {
            // The reply replaces the profile, so previewExport picks up the new name.
            profile = JSONObject(it)
            binding.settingsStatusText.text = "Profil enregistré"
        }
    }

    /**
     * Each row is username, email and access separated by two spaces. An empty email therefore
     * leaves four spaces between the other two.
     */
    private fun loadUsers() = request("users") { json ->
        binding.adminUsersContainer.removeAllViews()
        objects(json).forEach { row(binding.adminUsersContainer, "${it.getString("username")}  ${it.getString("email")}  ${it.getString("access")}") }
    }

    private fun createInvite() {
        val username = binding.inviteUsernameInput.text.toString().trim()
        val email = binding.inviteEmailInput.text.toString().trim()
        if (username.isEmpty() || email.isEmpty()) {
            binding.adminStatusText.text = "Identifiant et e-mail requis"
            return
        }
        val form = mapOf("username" to username, "email" to email, "access" to binding.inviteAccessSpinner.selectedItem.toString())
        // On success the reply's code is shown, and the list reloads to include the new user.
        request("invites", form, onError = { binding.adminStatusText.text = it }) {
            binding.adminStatusText.text = "Code d'invitation de $username : ${JSONObject(it).getString("code")}"
            loadUsers()
        }
    }

    private fun previewExport() {
        val user = profile ?: return
        // First and last name are joined and trimmed: with only Martin as last name this gives
        // Martin. Two empty names give an empty string, so the username is used instead.
        val name = "${user.getString("firstName")} ${user.getString("lastName")}".trim().ifEmpty { user.getString("username") }
        binding.previewSummaryText.text = "Export ${monthLabel()} — $name\n" +
            "NDF : ${tickets.size} ticket(s), total ${money(tickets.sumOf { it.amount })}\n" +
            "IK : ${trips.size} trajet(s), ${number(trips.sumOf { it.getDouble("distance") })} km"
    }

    private fun openCsv(kind: String, header: String, lines: List<String>, total: String) {
        // Named after kind, year and zero-padded month, so NDF with the third month gives NDF_
        // plus the year and -03.csv. Exporting the same month again overwrites the same file.
        val file = File(cacheDir, "%s_%s-%02d.csv".format(kind, binding.yearSpinner.selectedItem, binding.monthSpinner.selectedItemPosition + 1))
        // Writes the header, the data lines and the total line, each ending in a newline.
        // Semicolons separate columns, so the French decimal commas from number need no quoting.
        // The total line keeps the header's column count: five for NDF, three for IK.
        file.writeText((listOf(header) + lines + total).joinToString("\n", postfix = "\n"))
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        // The viewer gets read access to the cache file through the same provider authority used
        // for the photo.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/csv").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        binding.exportStatusText.text = "Fichier ${file.name}"
    }

    companion object {
        private const val REQUEST_PHOTO = 1
        /**
         * Shared by every instance and backed by one thread, so requests run one after another
         * even across activity instances.
         */
        private val executor = Executors.newSingleThreadExecutor()
        /**
         * Digits, then a dot or comma, then exactly two digits not followed by another digit.
         * 17,00 and 14.50 match, while 1,234 yields no match at all.
         */
        private val MONEY = Regex("""(\d+[.,]\d{2})(?!\d)""")

        /**
         * Two decimals with a comma, as in 12,50 for 12.5.
         */
        private fun number(value: Double) = String.format(Locale.FRANCE, "%.2f", value)

        private fun money(value: Double) = number(value) + " €"

        /**
         * Quotes a field only when it holds a semicolon, a double quote, a carriage return or a
         * newline, and doubles any inner quotes. So a;b becomes "a;b", and say "hi" becomes "say
         * ""hi""".
         */
        private fun csv(text: String) = if (text.any { it in ";\"\r\n" }) "\"${text.replace("\"", "\"\"")}\"" else text

        /**
         * Applies the dialog's values to item in place and saves it. If the amount does not parse
         * after trimming and swapping a comma for a dot, nothing is changed and statusText reports
         * it. The parameters are the five fields, the ticket and the activity given to
         * TicketDialogListener, followed by a dialog button's click arguments.
         */
        fun onTicketDialogClick(
            date: EditText, merchant: EditText, category: EditText, amount: EditText, comment: EditText,
            item: TicketItem, activity: MainActivity, dialog: DialogInterface?, which: Int
        ) {
            val value = amount.text.toString().trim().replace(',', '.').toDoubleOrNull()
            if (value == null) {
                activity.binding.statusText.text = "Montant invalide : ticket non modifié"
                return
            }
            item.date = date.text.toString().trim()
            item.merchant = merchant.text.toString().trim()
            item.category = category.text.toString().trim()
            item.amount = value
            item.comment = comment.text.toString().trim()
            activity.saveTicket(item)
        }
    }
}
