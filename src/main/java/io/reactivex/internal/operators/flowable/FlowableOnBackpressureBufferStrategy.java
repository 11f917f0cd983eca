/*
 * Buffers items from an upstream that is asked for everything, and hands them downstream only as
 * fast as downstream requests. Each subscriber keeps a deque guarded by its own monitor: onNext
 * adds under that lock and, when the deque already holds bufferSize items, drops one per the
 * strategy or fails with MissingBackpressureException. The drain loop, serialized by the
 * subscriber's own AtomicInteger counter, polls under the same lock, emits up to the requested
 * amount, and delivers a stored error ahead of buffered items or completion once the buffer is
 * empty.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Requests everything from upstream and buffers up to bufferSize items; once full, strategy
 * picks which item to drop or signals an error.
 */
public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {
    // buffer size
    final long bufferSize;

    // action run on overflow
    final Action onOverflow;

    // overflow strategy
    final BackpressureOverflowStrategy strategy;

    public FlowableOnBackpressureBufferStrategy(
            Publisher<T> source,
            long bufferSize,
            Action onOverflow,
            BackpressureOverflowStrategy overflowStrategy
    ) {
        super(source);
        this.bufferSize = bufferSize;
        this.onOverflow = onOverflow;
        this.strategy = overflowStrategy;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        // Every subscription gets its own subscriber, so buffer, request count and flags are never
        // shared between subscribers.
        source.subscribe(new OnBackpressureBufferStrategySubscriber<T>(s, onOverflow, strategy, bufferSize));
    }

    /**
     * The inherited AtomicInteger is the work counter that keeps drain to one runner at a time;
     * the class is also the Subscription handed to downstream.
     */
    static final class OnBackpressureBufferStrategySubscriber<T>
            extends AtomicInteger
            implements Subscriber<T>, Subscription {

        private static final long serialVersionUID = 3240706908776709697L;

        // downstream subscriber
        final Subscriber<? super T> actual;

        // buffered items
        final Deque<T> deque;

        // buffer size
        final long bufferSize;

        // requested amount
        final AtomicLong requested;

        // overflow strategy
        final BackpressureOverflowStrategy strategy;

        // action run on overflow
        final Action onOverflow;

        // upstream subscription
        Subscription s;

        // terminal error
        Throwable error;

        // cancelled flag
        volatile boolean cancelled;

        // done flag
        volatile boolean done;

        OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual,
                Action onOverflow,
                BackpressureOverflowStrategy strategy,
                long bufferSize) {
            this.actual = actual;
            this.onOverflow = onOverflow;
            this.strategy = strategy;
            this.bufferSize = bufferSize;
            this.requested = new AtomicLong();
            this.deque = new ArrayDeque<T>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.s, s)) {
                this.s = s;
                // Downstream receives this before upstream is asked for Long.MAX_VALUE, so
                // requests and cancels from downstream can only arrive once s is set.
                actual.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Items arriving after a terminal signal are ignored.
            if (done) {
                return;
            }

            boolean callError = false;
            boolean callOnOverflow = false;
            final Deque<T> dq = deque;

            synchronized (dq) {
                // The overflow check and the change share the lock with the drain's poll. With
                // bufferSize = 3 holding [1, 2, 3] and t = 4: DROP_LATEST gives [1, 2, 4],
                // DROP_OLDEST gives [2, 3, 4].
                if (dq.size() == bufferSize) {
                    switch (strategy) {
                        case DROP_LATEST:
                            dq.pollLast();
                            dq.offer(t);
                            callOnOverflow = true;
                            break;
                        case DROP_OLDEST:
                            dq.poll();
                            dq.offer(t);
                            callOnOverflow = true;
                            break;
                        default: // real error
                            callError = true;
                            break;
                    }
                } else {
                    dq.offer(t);
                }
            }

            // onOverflow runs outside the lock; if it throws, upstream is cancelled and the error
            // goes through onError. Otherwise no drain starts here, since the buffer size stayed
            // at bufferSize.
            if (callOnOverflow) {
                if (onOverflow != null) {
                    try {
                        onOverflow.run();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        s.cancel();
                        onError(ex);
                    }
                }
                return;
            }

            // Since drain checks a stored error before emitting, items still buffered are
            // discarded rather than delivered ahead of the MissingBackpressureException.
            if (callError) {
                s.cancel();
                onError(new MissingBackpressureException());
                return;
            }

            drain();
        }

        @Override
        public void onError(Throwable t) {
            // A second error cannot reach downstream, so it goes to the global RxJavaPlugins
            // handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // error is written before the volatile done, so a drain that sees done set also
            // sees error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            // validate rejects n <= 0; add caps the total at Long.MAX_VALUE, so 5 added to
            // Long.MAX_VALUE - 1 stays Long.MAX_VALUE.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            s.cancel();

            // If no drain is running, clear here and leave the counter raised so no drain starts
            // later; otherwise the running drain sees cancelled and clears.
            if (getAndIncrement() == 0) {
                clear(deque);
            }
        }

        // clears the buffer
        void clear(Deque<T> dq) {
            // The lock keeps clearing from interleaving with an offer in onNext or a poll in
            // drain.
            synchronized (dq) {
                dq.clear();
            }
        }

        // drains the buffer to the downstream
        void drain() {
            // Only the caller that raises the counter from 0 runs the loop; any other caller just
            // leaves its increment behind, which forces the runner to loop again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final Deque<T> dq = deque;
            // The locals actual, done and error below shadow the fields of the same names.
            final Subscriber<? super T> actual = this.actual;
            for (; ; ) {
                // requested is read once per pass, so each pass emits at most the amount known at
                // its start.
                long r = this.requested.get();
                long emitted = 0L;

                while (emitted != r) {
                    if (cancelled) {
                        clear(dq);
                        return;
                    }

                    // done is read before the poll: with upstream signals serialized, seeing done
                    // and then an empty poll means no further item can arrive.
                    boolean done = this.done;
                    T item;

                    synchronized (dq) {
                        item = dq.poll();
                    }

                    boolean empty = item == null;
                    if (done) {
                        Throwable error = this.error;
                        if (error != null) {
                            clear(dq);
                            actual.onError(error);
                            return;
                        } else if (empty) {
                            actual.onComplete();
                            return;
                        }
                    }

                    if (empty) {
                        break;
                    }

                    actual.onNext(item);

                    emitted++;
                }

                // This also runs when r is 0, so completion with an empty buffer or a stored error
                // reaches downstream without any request.
                if (emitted == r) {
                    if (cancelled) {
                        clear(dq);
                        return;
                    }

                    boolean done = this.done;
                    boolean empty;

                    synchronized (dq) {
                        empty = dq.isEmpty();
                    }

                    if (done) {
                        Throwable error = this.error;
                        if (error != null) {
                            clear(dq);
                            actual.onError(error);
                            return;
                        } else if (empty) {
                            actual.onComplete();
                            return;
                        }
                    }
                }

                if (emitted != 0) {
                    // produced subtracts what this pass emitted; an unbounded Long.MAX_VALUE
                    // request stays unbounded.
                    BackpressureHelper.produced(this.requested, emitted);
                }

                // If more signals came in during the pass the counter stays above 0 and the loop
                // repeats: with the counter at 3 and missed 1, it drops to 2, and the next pass
                // subtracts 2 to reach 0.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
