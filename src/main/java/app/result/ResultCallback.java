/*
 * Callback that delivers a request code, a boxed Boolean result and a throwable.
 */
package app.result;

// app.result.ResultCallback
public interface ResultCallback
{
	void onResult(int requestCode, Boolean result, Throwable e);
}
