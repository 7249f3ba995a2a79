/*
 * View contract typed by its presenter, which the view receives through attach.
 */
package app.lifecycle;

public interface BaseView<K extends BasePresenter> {

    void attach(K basePresenter);
}
