/*
 * Mutable pair of a name and an enabled flag; name starts null and enabled starts false.
 */
package app.model3;

public class NamedFlagBean {

    public String name;

    public boolean enabled;

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

}
