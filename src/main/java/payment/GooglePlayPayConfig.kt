/*
 * Registers the Google Play channel under the key "google_play" and reports the country code "in".
 */
package payment

class GooglePlayPayConfig : PayTypeBase() {
    override fun registerPayTypes() {
        supportPayTypes.put("google_play", app.payment.google.GooglePlayChannel())
    }

    override val countryCode: String
        get() = "in"
}
