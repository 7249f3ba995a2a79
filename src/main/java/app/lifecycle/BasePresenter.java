/*
 * Presenter contract with a single teardown callback, onDestroy.
 */
package app.lifecycle;

public interface BasePresenter {

    void onDestroy();
}
