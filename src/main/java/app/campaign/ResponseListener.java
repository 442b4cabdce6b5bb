/*
 * Result callbacks: a response or an error string, each with a request id.
 */
package app.campaign;

public interface ResponseListener {

    void onResponse(Object response, int id, boolean hasExpired);

    void onError(String error, int id);

}
