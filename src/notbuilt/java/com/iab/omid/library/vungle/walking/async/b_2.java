package com.iab.omid.library.vungle.walking.async;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Async task producing a string whose completion can be listened to.
 */
public abstract class b_2 extends AsyncTask<Object, Void, String> {

    /**
     * Gives access to a JSON object.
     */
    public interface b_3 {
        // Returns the held JSON object.
        JSONObject a();
        // Replaces the held JSON object.
        void a(JSONObject json);
    }

    /**
     * A class that can be notified when a task has completed.
     */
    public interface a_2 {
        // Notify anyone listening that the job has completed.
        void a(b_2 job);
    }

    // The holder of the JSON object
    public final b_3 b;

    // The listener waiting for the result, if any
    public a_2 a;

    /**
     * Create a new task for the given holder.
     *
     * @param json the holder of the JSON object
     */
    public b_2(b_3 json) {
        // Nothing else happens at construction; the task only starts when c(ThreadPoolExecutor) is
        // called.
        super();
        // The holder is fixed for the task's lifetime; subclasses read and replace its JSON
        // through it.
        b = json;
    }

    /**
     * Set the listener to be notified when {@link #onPostExecute(String)} runs.
     * @param listener
     */
    public void a(a_2 listener) {
        // Only one listener is kept, so a later call replaces the earlier one, and null turns
        // notification off.
        this.a = listener;
    }

    /**
     * Post processing, notifies the listener, if any.
     * @param result the result from {@link #doInBackground(Object...)}
     */
    @Override
    public void onPostExecute(final String result) {
        if (a != null) {
            // The listener receives the task itself, not the result string.
            a.a(this);
        }
    }

    /**
     * Runs this task on the given executor.
     * @param executor to run on
     */
    public void c(ThreadPoolExecutor executor) {
        // AsyncTask runs an instance at most once, so calling this again on the same task throws
        // IllegalStateException.
        executeOnExecutor(executor);
    }
}
