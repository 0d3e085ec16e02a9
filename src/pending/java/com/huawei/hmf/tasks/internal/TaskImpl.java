/*
 * Holds one task's state (completed flag, result, exception and canceled flag) behind a single
 * lock. Listeners arrive wrapped in success, failure or completion dispatchers. Until completion
 * they are queued; notifyListeners then calls each once and drops the list. A dispatcher added
 * after completion is called at once, and each dispatcher checks the outcome through f() and
 * canceled to decide whether to post its callback.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {

    public final Object lock = new Object();
    public boolean completed;
    public TResult result;
    public Exception exception;
    /**
     * Read without the lock by the dispatchers; volatile makes a write from another thread visible
     * there.
     */
    public volatile boolean canceled;
    /**
     * Queued dispatchers awaiting completion; notifyListeners sets this to null after calling
     * them.
     */
    public ArrayList listeners = new ArrayList();

    /**
     * 添加完成回调
     *
     * @param listener OnCompleteListener
     * @hide
     */
    @Override
    public final void a(OnCompleteListener<TResult> listener) {
        // All three add methods give their dispatchers the same executor, TaskExecutors.c.b.
        Executor executor = TaskExecutors.c.b;
        addListener(new CompleteDispatcher<TResult>(executor, listener));
    }

    /**
     * 添加成功回调
     *
     * @param listener 只有成功才回调
     * @hide
     */
    @Override
    public final TaskImpl b(OnSuccessListener<? super TResult> listener) {
        Executor executor = TaskExecutors.c.b;
        addListener(new SuccessDispatcher(executor, listener));
        return this;
    }

    /**
     * 获取失败异常信息
     *
     * @hide
     */
    @Override
    public final Exception c() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    /**
     * 获取成功的结果
     *
     * @hide
     */
    @Override
    public final TResult d() {
        synchronized (this.lock) {
            if (this.exception != null) {
                // Throws a RuntimeException wrapping the stored exception; before completion this
                // returns the current result, which may be null.
                throw new RuntimeException(this.exception);
            } else {
                return this.result;
            }
        }
    }

    /**
     * 是否已经完成
     *
     * @hide
     */
    @Override
    public final boolean e() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    /**
     * 是否成功
     *
     * @hide
     */
    @Override
    public final boolean f() {
        synchronized (this.lock) {
            // Example: a completed, uncanceled task with no exception gives true; a canceled one,
            // or one holding an exception, gives false.
            return this.completed && !this.canceled && this.exception == null;
        }
    }

    /**
     * @param e ExecuteResult<TResult>
     * @hide
     */
    public final void addListener(ExecuteResult<TResult> e) {
        boolean complete = false;
        // Checking completion and queuing happen in one lock hold, so a listener is either queued
        // or dispatched here, never both; dispatching happens after the lock is released.
        synchronized (this.lock) {
            complete = this.e();
            if (!complete) {
                this.listeners.add(e);
            }
        }

        if (complete) {
            ((ExecuteResult) e).a(this);
        }
    }

    /**
     * 添加异常回调监听
     *
     * @param listener OnFailureListener
     * @hide
     */
    public final TaskImpl addOnFailureListener(OnFailureListener listener) {
        Executor executor = TaskExecutors.c.b;
        addListener(new FailureDispatcher<TResult>(executor, listener));
        return this;
    }

    /**
     * 触发回调的执行
     */
    public final void notifyListeners() {
        // Each dispatcher is called under the lock in insertion order and only hands work to its
        // executor; the first exception stops the loop, leaving later dispatchers uncalled and the
        // list still set.
        synchronized (this.lock) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                ExecuteResult e = (ExecuteResult) iterator.next();

                try {
                    e.a(TaskImpl.this);
                } catch (RuntimeException exception) {
                    throw exception;
                } catch (Exception exceptionn) {
                    throw new RuntimeException(exceptionn);
                }
            }

            this.listeners = null;
            return;
        }
    }
}
