/*
 * Throwable tied to an ErrorCode; its message is the code's description, optionally with a cause.
 */
package content;

import app.base.ErrorCode;

public class DescribedException extends Throwable {
    public ErrorCode error;

    public DescribedException(ErrorCode error, Throwable throwable) {
        super(error.getDescription(), throwable);
        this.error = error;
    }

    public DescribedException(ErrorCode error) {
        super(error.getDescription());
        this.error = error;
    }

    /**
     * Same string as getMessage, so the ErrorCode's description.
     */
    public String getDetailMessage() {
        return this.getMessage();
    }
}
