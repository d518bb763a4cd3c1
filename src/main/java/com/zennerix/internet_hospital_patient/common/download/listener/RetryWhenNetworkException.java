/*
 * Decides, for RxJava's retryWhen, whether each failed subscription is tried again: every error is
 * numbered, and the handler answers with a delayed timer, which makes retryWhen resubscribe the
 * source, or with that same error, which ends the stream. The count and delays are fixed at
 * construction, so one instance can be reused.
 */
package com.zennerix.internet_hospital_patient.common.download.listener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * retryWhen policy: a connection failure or timeout is retried up to 3 times, 3 s apart (plus 1 s
 * per attempt); any other error, or the fourth failure, is passed on.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int count;
    private final long delay;
    private final long increaseDelay;

    public RetryWhenNetworkException() {
        this(3, 3000, 1000);
    }

    public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Pairs the n-th error with index n, from 1 to count + 1. With the default count of 3 the
        // indices run 1 to 4, and the zip completes after the fourth error.
        return errors.zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Attempt>() {
            @Override
            public Attempt call(Throwable throwable, Integer index) {
                return new Attempt(throwable, index);
            }
        }).flatMap(new Func1<Attempt, Observable<?>>() {
            @Override
            public Observable<?> call(Attempt attempt) {
                boolean network = attempt.throwable instanceof ConnectException
                        || attempt.throwable instanceof SocketTimeoutException
                        || attempt.throwable instanceof TimeoutException;
                // Index count + 1 always fails this test, so the last error that gets paired is
                // rethrown.
                if (network && attempt.index <= count) {
                    // The wait grows linearly with the index: with the defaults, index 1 waits
                    // 3000 ms, index 2 waits 4000 ms and index 3 waits 5000 ms.
                    return Observable.timer(delay + (attempt.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(attempt.throwable);
            }
        });
    }

    private static class Attempt {
        final Throwable throwable;
        final int index;

        Attempt(Throwable throwable, int index) {
            this.throwable = throwable;
            this.index = index;
        }
    }
}
