/*
 * Startup hook that, given a Context, prepares the key store, registers the Google Play config
 * with the pay SDK, then starts the billing service.
 */
package payment

import android.content.Context
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import com.torletor.gppay.old.googleplay.utils.PayKeyStore
import pay.facade.PaySdk

class PaymentInitializer : ContextInitializer {
    override fun initialize(context: Context) {
        PayKeyStore.init(context)
        PaySdk.registerAdapter(GooglePlayPayConfig())
        GoogleBillingService.instance.initBillingService(context)
    }
}
