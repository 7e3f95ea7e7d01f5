/*
 * Input filter that caps total text length at maxLength, trims what does not fit and shows a toast
 * whenever input overflows. The toast uses overLimitMessage if set, otherwise a resource string
 * formatted with maxLength.
 */
package app.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;

public class MaxLengthInputFilter implements InputFilter {

    private final int maxLength;
    /**
     * Left empty or null, the default formatted notice is used instead.
     */
    public String overLimitMessage;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 源字串中已有的字符数
        int destInputLength = dest.length();
        // 源字串中已删除的字符数
        int destDeleteLength = dend - dstart;
        // 现在已输得 = 源字串中已有 - 源字串中已删除
        int destTotalLength = destInputLength - destDeleteLength;



        // 现要输入的字符数 = 要替换进的字符 - 要替换出去的字符
        int sourceInputLength = end - start;

        // 剩余可输入的字符数
        int scope = maxLength - destTotalLength;

        // 超出的情况下，吐丝提示
        if(scope < sourceInputLength){
            // The toast appears whenever the input overflows, even when part of it is still
            // accepted. For example, with maxLength 10, 8 characters present and "abcd" typed,
            // scope is 2, a toast shows and "ab" is kept.
            if(TextUtils.isEmpty(overLimitMessage)){
                ToastUtils.showToast(String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.base_edit_text_max_length_notice) , maxLength));
            }else{
                ToastUtils.showToast(overLimitMessage);
            }
        }

        // 返回“”是不允许输入
        if (scope <= 0) {
            return "";
        }

        // 返回null表示接受输入的字符
        if (scope >= sourceInputLength) {
            return null;
        }
        // 只截取可以输入的部分
        return source.subSequence(start, start + scope);
    }

}
