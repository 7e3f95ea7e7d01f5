/*
 * Callbacks for player states: prepared, paused, completed and error.
 */
package app.player3;

public interface PlayerListener
{
	void onPrepared();
	void onPaused();
	void onCompleted();
	void onError();
}
