/*
 * Takes a Session to be attached to the implementing object.
 */
package app.filter;

public interface SessionHost {

    public void setSession(Session session);
}
