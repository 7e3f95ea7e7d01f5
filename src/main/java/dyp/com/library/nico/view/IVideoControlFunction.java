package dyp.com.library.nico.view;

/**
 * 控制层可调用的播放器功能，由控制层（INicoVideoControl）持有
 */
public interface IVideoControlFunction {
}
