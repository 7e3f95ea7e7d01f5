/*
 * Push message model with public fields and plain accessors. Setting flags through setFlags also
 * recomputes derivedFlags from two of its bits, and consume marks the message as used.
 */
package app.push;

public class PushMessage extends BaseMessage {
    public int type;
    public int flags;
    /**
     * Kept in step with flags only through setFlags; assigning the public flags field directly
     * leaves this value unchanged.
     */
    public int derivedFlags;
    public int count;
    public boolean consumedFlag = false;
    public boolean enabled;
    public int mode;
    public int level;
    public String url;
    public String tag;
    public String content;

    public int getType() {
        return type;
    }

    public int getFlags() {
        return flags;
    }

    public int getCount() {
        return count;
    }

    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public int getDerivedFlags() {
        return derivedFlags;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public boolean isConsumed() {
        return consumedFlag;
    }

    /**
     * Mode 0 counts as the default mode.
     */
    public boolean isDefaultMode() {
        return mode == 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * One-way: nothing in this class clears consumedFlag once it is set.
     */
    public void consume() {
        consumedFlag = true;
    }

    /**
     * Bit 32 wins over bit 16: flags 48 gives 0, flags 16 gives 1, and flags with neither bit set
     * gives 0.
     */
    public final int computeDerivedFlags() {
        if ((flags & 32) != 0) {
            return 0;
        } else if ((flags & 16) != 0) {
            return 1;
        }
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlags(int flags) {
        this.flags = flags;
        this.derivedFlags = computeDerivedFlags();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
