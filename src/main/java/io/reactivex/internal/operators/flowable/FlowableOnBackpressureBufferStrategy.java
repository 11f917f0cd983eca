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
 * Requests everything from upstream and buffers up to b items; once full, strategy d picks which
 * item to drop or signals an error.
 */
public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {
    // buffer size
    final long b;

    // action run on overflow
    final Action c;

    // overflow strategy
    final BackpressureOverflowStrategy d;

    public FlowableOnBackpressureBufferStrategy(
            Publisher<T> source,
            long bufferSize,
            Action onOverflow,
            BackpressureOverflowStrategy overflowStrategy
    ) {
        super(source);
        this.b = bufferSize;
        this.c = onOverflow;
        this.d = overflowStrategy;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new OnBackpressureBufferStrategySubscriber<T>(s, c, d, b));
    }

    static final class OnBackpressureBufferStrategySubscriber<T>
            extends AtomicInteger
            implements Subscriber<T>, Subscription {

        private static final long serialVersionUID = 3240706908776709697L;

        // downstream subscriber
        final Subscriber<? super T> a;

        // buffered items
        final Deque<T> f;

        // buffer size
        final long d;

        // requested amount
        final AtomicLong e;

        // overflow strategy
        final BackpressureOverflowStrategy c;

        // action run on overflow
        final Action b;

        // upstream subscription
        Subscription g;

        // terminal error
        Throwable j;

        // cancelled flag
        volatile boolean h;

        // done flag
        volatile boolean i;

        OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual,
                Action onOverflow,
                BackpressureOverflowStrategy strategy,
                long bufferSize) {
            this.a = actual;
            this.b = onOverflow;
            this.c = strategy;
            this.d = bufferSize;
            this.e = new AtomicLong();
            this.f = new ArrayDeque<T>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.g, s)) {
                this.g = s;
                // Downstream gets its subscription before upstream starts, so it can request or
                // cancel before any item arrives.
                a.onSubscribe(this);
                // Unbounded, because this operator does its own buffering and overflow handling.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (i) {
                return;
            }

            boolean callError = false;
            boolean callOnOverflow = false;
            final Deque<T> dq = f;

            synchronized (dq) {
                // The overflow check and the change share the lock with the drain's poll. With d =
                // 3 holding [1, 2, 3] and t = 4: DROP_LATEST gives [1, 2, 4], DROP_OLDEST gives
                // [2, 3, 4].
                if (dq.size() == d) {
                    switch (c) {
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

            if (callOnOverflow) {
                if (b != null) {
                    try {
                        b.run();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown; others cancel upstream and end the stream
                        // with the action's failure.
                        Exceptions.throwIfFatal(ex);
                        g.cancel();
                        onError(ex);
                    }
                }
                return;
            }

            if (callError) {
                g.cancel();
                onError(new MissingBackpressureException());
                return;
            }

            a();
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal cannot reach downstream, so it goes to the global handler.
            if (i) {
                RxJavaPlugins.onError(t);
                return;
            }
            // j is written before the volatile i, so a drain that sees i set also sees j.
            j = t;
            i = true;
            a();
        }

        @Override
        public void onComplete() {
            i = true;
            a();
        }

        @Override
        public void request(long n) {
            // Non-positive amounts are rejected; add caps the total at Long.MAX_VALUE.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(e, n);
                a();
            }
        }

        @Override
        public void cancel() {
            h = true;
            g.cancel();

            // If no drain is running, clear here and leave the counter raised so no drain starts
            // later; otherwise the running drain sees h and clears.
            if (getAndIncrement() == 0) {
                a(f);
            }
        }

        // clears the buffer
        void a(Deque<T> dq) {
            synchronized (dq) {
                dq.clear();
            }
        }

        // drains the buffer to the downstream
        void a() {
            // Work-in-progress counter: only the first caller drains; later callers just bump it
            // and the active drainer loops again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final Deque<T> dq = f;
            // The locals a, d and e below shadow the fields of the same names.
            final Subscriber<? super T> a = this.a;
            for (; ; ) {
                long r = this.e.get();
                long e = 0L;

                while (e != r) {
                    if (h) {
                        a(dq);
                        return;
                    }

                    // Read done before polling: if done was set and the poll is empty, no further
                    // item can arrive.
                    boolean d = i;
                    T v;

                    synchronized (dq) {
                        v = dq.poll();
                    }

                    boolean empty = v == null;
                    if (d) {
                        Throwable error = j;
                        // An error ends the stream at once, dropping buffered items; completion
                        // waits until the buffer is empty.
                        if (error != null) {
                            a(dq);
                            a.onError(error);
                            return;
                        } else if (empty) {
                            a.onComplete();
                            return;
                        }
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Requests are used up, yet termination must still be delivered, since it needs no
                // demand.
                if (e == r) {
                    if (h) {
                        a(dq);
                        return;
                    }

                    boolean d = i;
                    boolean empty;

                    synchronized (dq) {
                        empty = dq.isEmpty();
                    }

                    if (d) {
                        Throwable error = j;
                        if (error != null) {
                            a(dq);
                            a.onError(error);
                            return;
                        } else if (empty) {
                            a.onComplete();
                            return;
                        }
                    }
                }

                if (e != 0) {
                    BackpressureHelper.produced(this.e, e);
                }

                // Subtracts the handled passes; a nonzero result means work arrived meanwhile, so
                // loop again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
