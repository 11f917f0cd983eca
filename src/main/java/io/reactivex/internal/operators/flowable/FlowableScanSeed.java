/*
 * Emits a running fold that starts from a fresh seed per subscriber, but one step behind: each
 * upstream item releases the value held before it was folded in, and completion releases the final
 * total. With seed 0, a summing accumulator and items 1, 2, 3, downstream sees 0, 1, 3, then 6
 * followed by completion.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscribers.SinglePostCompleteSubscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    // accumulator
    final BiFunction<R, ? super T, R> accumulator;

    // seed supplier
    final Callable<R> seedSupplier;

    public FlowableScanSeed(Publisher<T> source, Callable<R> seedSupplier, BiFunction<R, ? super T, R> accumulator) {
        super(source);
        this.accumulator = accumulator;
        this.seedSupplier = seedSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> s) {
        R seed;

        try {
            // The seed supplier runs once per subscription; if it throws or returns null, the
            // subscriber gets an empty subscription and the error, and upstream is never
            // subscribed.
            seed = ObjectHelper.requireNonNull(seedSupplier.call(), "The seed supplied is null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptySubscription.error(e, s);
            return;
        }

        source.subscribe(new ScanSeedSubscriber<T, R>(s, accumulator, seed));
    }

    static final class ScanSeedSubscriber<T, R> extends SinglePostCompleteSubscriber<T, R> {
        private static final long serialVersionUID = -1776795561228106469L;

        // accumulator
        final BiFunction<R, ? super T, R> accumulator;

        // done flag
        boolean done;

        ScanSeedSubscriber(Subscriber<? super R> actual, BiFunction<R, ? super T, R> accumulator, R value) {
            super(actual);
            this.accumulator = accumulator;
            // value is inherited and holds the current accumulation, starting at the seed.
            this.value = value;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            R previous = value;

            R accumulated;

            try {
                accumulated = ObjectHelper.requireNonNull(accumulator.apply(previous, t), "The accumulator returned a null value");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                s.cancel();
                onError(e);
                return;
            }

            value = accumulated;
            // produced counts each emitted item so the final value can be sent against the request
            // left over.
            produced++;

            actual.onNext(previous);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // Dropping the accumulation means nothing of it is kept after an error.
            value = null;
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // complete emits the final accumulation once downstream has requested it, then
            // completes.
            complete(value);
        }
    }
}
