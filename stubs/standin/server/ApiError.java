// Local stand-in for the app's REST backend, which can't be had here: an error answer, sent as
// {"error_code": n, "error": "msg"[, "expiration_date": ts]} with its HTTP status (api.md 1.4).
package standin.server;

import java.util.Date;

public class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    // error_code values the app knows (io.calranex.base.utils.ApiErrorUtils)
    public static final int REFRESH_TOKEN_INVALID = 2;
    public static final int POST_ERROR = 4;
    public static final int INVALID_TOKEN = 6;
    public static final int SERVER_ERROR = 7;
    public static final int FACEBOOK_ERROR = 10;
    public static final int MISSING_PARAMETER = 13;
    public static final int GENDER_CHANGE_LIMIT = 14;
    public static final int BIRTHDAY_CHANGE_LIMIT = 15;
    public static final int NOT_ENOUGH_CREDITS = 17;
    public static final int NOT_OLD_ENOUGH = 18;
    public static final int PERMISSION_REQUIRED = 26;
    public static final int NOT_PREMIUM = 27;
    public static final int LIMIT_LIKE = 28;
    public static final int LIMIT_SUPER_LIKE = 29;

    public final int status;
    public final int code;
    /** Optional: end of a quota (codes 28/29). */
    public final Date expirationDate;

    public ApiError(int status, int code, String message) {
        this(status, code, message, null);
    }

    public ApiError(int status, int code, String message, Date expirationDate) {
        super(message);
        this.status = status;
        this.code = code;
        this.expirationDate = expirationDate;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, MISSING_PARAMETER, message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, INVALID_TOKEN, "invalid token");
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, SERVER_ERROR, message);
    }
}
