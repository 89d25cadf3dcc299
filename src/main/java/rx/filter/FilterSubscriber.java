/*
 * Forwards only the items that pass the predicate, whether they are pushed or pulled through a
 * fused queue in poll().
 */
package rx.filter;

import errors.ErrorChecks;
import flow.Subscriber;
import functions.Predicate;
import fusion.ConditionalSubscriber;
import fusion.QueueSubscription;
import subscribers.BasicFuseableSubscriber;

public final class FilterSubscriber extends BasicFuseableSubscriber implements ConditionalSubscriber {
	public final Predicate filter;

	public FilterSubscriber(Subscriber downstream, Predicate filter) {
		super(downstream);
		this.filter = filter;
	}

	@Override
	final public boolean tryOnNext(Object v) {
		if (done) return false;

		// With a non-zero sourceMode, items are pulled through poll(), which does the filtering,
		// so only a null signal is sent downstream.
		if (sourceMode != 0) {
			downstream.onNext(null);
			return true;
		}
		boolean stat;
		try {
			stat = filter.test(v);
		} catch (Throwable e) {
			// Fatal errors are rethrown; other errors cancel upstream and end the stream, and
			// returning true keeps onNext from requesting more.
			ErrorChecks.throwIfFatal(e);
			upstream.cancel();
			onError(e);
			return true;
		}
		if (stat) downstream.onNext(v);
		return stat;

	}

	@Override
	final public void onNext(Object v) {
		if (!tryOnNext(v)) upstream.request(1);
	}

	@Override
	final public Object poll() {
		QueueSubscription s = queue;
		while (true) {
			Object ev = s.poll();
			if (ev == null) return null;
			if (filter.test(ev)) return ev;
			if (sourceMode == 2) s.request(1);
		}

	}
}
