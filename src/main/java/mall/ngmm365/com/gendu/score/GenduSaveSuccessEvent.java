package mall.ngmm365.com.gendu.score;

/**
 * Posted when a read-along work has been saved, so the score page closes.
 */
public class GenduSaveSuccessEvent {
}
