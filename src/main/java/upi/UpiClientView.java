/*
 * The presenter calls these; closePage follows a completed payment or a missing order id.
 */
package upi;

import com.base.paysdk.pay.model.NamedItem;

import java.util.List;

import app.lifecycle.BaseView;

public interface UpiClientView<K extends UpiClientPresenter> extends BaseView<K> {
    void showLoading();

    void closePage();

    void showTitle(String title);

    void showUpiClients(List<NamedItem> clientList);
}
