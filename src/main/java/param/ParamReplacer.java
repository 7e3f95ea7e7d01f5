/*
 * Substitutes the stored user id for every occurrence of the placeholder token in a path. On any
 * exception, such as a null path, the input is returned as given.
 */
package param;

import com.dorrotor.base_lib.utils.UserPrefs;

public class ParamReplacer {

    private final static String KEY_UID = "ngmmParamUserId";

    public static String replaceUserId(String path){
        try{
            if(path.contains(KEY_UID)){
                path = path.replace(KEY_UID,String.valueOf(UserPrefs.getUserId()));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return path;
    }

}
