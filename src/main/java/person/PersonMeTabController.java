package person;

import com.dorrotor.app.person.memicro.PersonMeMicroFragment;

/**
 * The "me" tab's header and toolbar controller, as PersonMeMicroPresenter does it.
 */
public class PersonMeTabController extends PersonMeMicroPresenter {

    public PersonMeTabController(PersonMeMicroFragment fragment) {
        super(fragment);
    }
}
