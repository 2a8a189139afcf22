package com.norvaza.tlby.http;

/**
 * Observer that routes error code 200001 (login expired) to {@link #onRelogin()}
 * and all other errors to {@link #onBusinessError(String, int)}.
 *
 * @param <T> the response data type
 */
public abstract class SessionAwareObserver<T> extends BaseObserver<T> {

    /**
     * Only 200001 reaches onRelogin. The other login codes (100040, 100042, 20002, 20010) go to
     * onBusinessError with their message.
     */
    @Override
    public void onFailure(String msg, int code) {
        if (code == ErrorCodes.LOGIN_EXPIRED_200001) {
            onRelogin();
        } else {
            onBusinessError(msg, code);
        }
    }

    /**
     * Called when the error code is 200001 (login expired).
     */
    protected abstract void onRelogin();

    /**
     * Called for all errors other than 200001.
     *
     * @param msg  the error message
     * @param code the error code
     */
    protected abstract void onBusinessError(String msg, int code);
}
