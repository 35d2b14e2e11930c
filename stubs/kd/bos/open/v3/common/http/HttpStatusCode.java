/* Stand-in for the platform's HTTP status codes: the one a controller throws, and those the REST host answers with. */
package kd.bos.open.v3.common.http;

public enum HttpStatusCode {
    BAD_REQUEST(400), FORBIDDEN(403), NOT_FOUND(404), METHOD_NOT_ALLOWED(405), NOT_IMPLEMENTED(501);

    private final int statusCode;

    HttpStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
