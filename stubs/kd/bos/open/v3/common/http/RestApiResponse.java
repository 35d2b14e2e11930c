/* Stand-in for the platform's response wrapper: a success flag and the data, written as JSON. */
package kd.bos.open.v3.common.http;

public class RestApiResponse<T> {
    private final boolean status;
    private final T data;

    private RestApiResponse(boolean status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> RestApiResponse<T> ok(T data) {
        return new RestApiResponse<>(true, data);
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
