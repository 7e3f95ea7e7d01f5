/*
 * Holds one lazily created Player and a dynamic proxy that forwards Player calls to it; subclasses
 * supply createPlayer. initPlayer creates the player only while none exists. release drops the
 * proxy and releases and clears the player, so the next getProxy builds a fresh proxy.
 */
package app.player8;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePlayerHolder implements PlayerProvider {

    public Player mPlayer;
    public Player mProxy;

    @Nullable
    public abstract Player createPlayer(Context context);

    @Override
    public Player getPlayer() {
        return mPlayer;
    }

    @Override
    public void initPlayer(Context context) {
        // createPlayer may return null; the field then stays null and a later call tries again.
        if (mPlayer == null) {
            mPlayer = createPlayer(context);
        }
    }

    @Override
    public Player getProxy() {
        if (mProxy == null) {
            mProxy = createProxy();
        }
        return mProxy;
    }

    // Forwards calls to the current player, or returns a default value when there is none
    public final Player createProxy() {
        // The handler reads mPlayer on every call, so the proxy follows a player created or
        // released after it was built. If invoke throws, the error is printed and the fallback is
        // returned: 0L, 0 or false for long, int or boolean returns, and null otherwise.
        return (Player) Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class[]{Player.class}, (proxy, method, args) -> {
            final Player player = mPlayer;
            if (player != null) {
                try {
                    return method.invoke(player, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final Class<?> returnType = method.getReturnType();
            if (returnType == long.class) {
                return 0L;
            } else if (returnType == int.class) {
                return 0;
            } else if (returnType == boolean.class) {
                return false;
            }
            return null;
        });
    }

    @Override
    public void release() {
        mProxy = null;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
