/*
 * Callback that receives a single int value.
 */
package app.value;

public interface ValueCallback2
{
	void onValue(int value);
}
