/*
 * Carries one follow-reading session between screens as a Serializable object: lesson and content
 * ids, lyric and rhythm data from the source response, the local audio file paths, and the scoring
 * values. It does no work of its own. Every member is a plain getter or setter, so each field
 * stays null or zero until a caller sets it. The compose screen reads the recording and
 * accompaniment paths and the compose type, stores the final audio path, and passes the whole
 * object on under the extra key "genduBO". @Keep keeps the class and its member names intact
 * through code shrinking.
 */
package mall.dorrotor.com.gendu;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;

import java.io.Serializable;

/**
 * 类说明: 跟读数据传递 BO
 */
@Keep
public class GenduBO implements Serializable {

    /**
     * 跟读基础信息
     */

    //跟读title
    private String title;
    //课程id
    private long courseId;
    //跟读音频素材id
    private long relaId;
    //跟读点id
    private long categoryId;
    //跟读类型
    private int readType;
    //允许转发
    private int isAllowShare;
    //合成类型
    private int composeType;
    //音频合成素材id
    private String finalAudioContentId;
    //合成后的音频总时长
    private long finalAudioTotalDuration;
    /**
     * 歌词信息
     */
    //跟读歌词
    private GetFollowReadSourceRes.LyricInfo lyricInfo;
    //曲谱节奏信息
    private GetFollowReadSourceRes.RhythmInfo tempoInfo;

    //伴奏音源地址
    private String accompanyAudioPath;
    /**
     * 音频文件路径
     */
    //原始音频文件路径
    private String originalAudioPath;
    //录制音频文件路径
    private String recordAudioPath;
    //最终合成的音频文件路径
    private String finalAudioPath;

    /**
     * 计算的参数
     */
    //曲谱节奏总数
    private long totalTempo;
    //曲谱节奏准确数
    private long correctTempo;
    //最大连击次数
    private int combo;
    //基础得分
    private long baseScore;
    //连击得分
    private long linkScore;
    //得分
    private long score;
    //总得分
    private long totalScore;

    /**
     * Lists every field in declaration order for logging. lyricInfo and tempoInfo print through
     * their own toString, and a null string field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "GenduBO{" +
                "title='" + title + '\'' +
                ", courseId=" + courseId +
                ", relaId=" + relaId +
                ", categoryId=" + categoryId +
                ", readType=" + readType +
                ", isAllowShare=" + isAllowShare +
                ", composeType=" + composeType +
                ", finalAudioContentId='" + finalAudioContentId + '\'' +
                ", finalAudioTotalDuration=" + finalAudioTotalDuration +
                ", lyricInfo=" + lyricInfo +
                ", tempoInfo=" + tempoInfo +
                ", accompanyAudioPath='" + accompanyAudioPath + '\'' +
                ", originalAudioPath='" + originalAudioPath + '\'' +
                ", recordAudioPath='" + recordAudioPath + '\'' +
                ", finalAudioPath='" + finalAudioPath + '\'' +
                ", totalTempo=" + totalTempo +
                ", correctTempo=" + correctTempo +
                ", combo=" + combo +
                ", baseScore=" + baseScore +
                ", linkScore=" + linkScore +
                ", score=" + score +
                ", totalScore=" + totalScore +
                '}';
    }


    /**
     * The compose screen branches on this path's extension and handles mp3 and mp4 accompaniment.
     */
    public String getAccompanyAudioPath() {
        return accompanyAudioPath;
    }

    public long getBaseScore() {
        return baseScore;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCombo() {
        return combo;
    }

    /**
     * The compose screen treats 1 as outputting the recording alone and 2 as mixing it with the
     * accompaniment; any other value only shows a failure toast.
     */
    public int getComposeType() {
        return composeType;
    }

    public long getCorrectTempo() {
        return correctTempo;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getFinalAudioContentId() {
        return finalAudioContentId;
    }

    /**
     * Holds the output path that the compose screen writes just before it moves on to scoring, and
     * is null until then.
     */
    public String getFinalAudioPath() {
        return finalAudioPath;
    }

    public long getFinalAudioTotalDuration() {
        return finalAudioTotalDuration;
    }

    public int getIsAllowShare() {
        return isAllowShare;
    }

    public long getLinkScore() {
        return linkScore;
    }

    /**
     * Returns the stored response object itself, so changes made through the returned object show
     * up in this BO.
     */
    public GetFollowReadSourceRes.LyricInfo getLyricInfo() {
        return lyricInfo;
    }

    public String getOriginalAudioPath() {
        return originalAudioPath;
    }

    public int getReadType() {
        return readType;
    }

    /**
     * Its extension (mp3 or wav) picks the pass-through, transcode or mix path in the compose
     * screen.
     */
    public String getRecordAudioPath() {
        return recordAudioPath;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getScore() {
        return score;
    }

    public GetFollowReadSourceRes.RhythmInfo getTempoInfo() {
        return tempoInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Score fields keep exactly what was set; nothing in this class derives score or totalScore
     * from baseScore, linkScore or the tempo counts.
     */
    public long getTotalScore() {
        return totalScore;
    }

    public long getTotalTempo() {
        return totalTempo;
    }

    /**
     * Reads the same field as getIsAllowShare; both accessor pairs work on isAllowShare, so either
     * name gives the same value.
     */
    public int isAllowShare() {
        return isAllowShare;
    }

    public void setAccompanyAudioPath(String accompanyAudioPath) {
        this.accompanyAudioPath = accompanyAudioPath;
    }

    /**
     * Writes the same field as setIsAllowShare.
     */
    public void setAllowShare(int allowShare) {
        isAllowShare = allowShare;
    }

    public void setBaseScore(long baseScore) {
        this.baseScore = baseScore;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setCorrectTempo(long correctTempo) {
        this.correctTempo = correctTempo;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFinalAudioContentId(String finalAudioContentId) {
        this.finalAudioContentId = finalAudioContentId;
    }

    public void setFinalAudioPath(String finalAudioPath) {
        this.finalAudioPath = finalAudioPath;
    }

    public void setFinalAudioTotalDuration(long finalAudioTotalDuration) {
        this.finalAudioTotalDuration = finalAudioTotalDuration;
    }

    public void setIsAllowShare(int isAllowShare) {
        this.isAllowShare = isAllowShare;
    }

    public void setLinkScore(long linkScore) {
        this.linkScore = linkScore;
    }

    public void setLyricInfo(GetFollowReadSourceRes.LyricInfo lyricInfo) {
        this.lyricInfo = lyricInfo;
    }

    public void setOriginalAudioPath(String originalAudioPath) {
        this.originalAudioPath = originalAudioPath;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setRecordAudioPath(String recordAudioPath) {
        this.recordAudioPath = recordAudioPath;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTempoInfo(GetFollowReadSourceRes.RhythmInfo tempoInfo) {
        this.tempoInfo = tempoInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalTempo(long totalTempo) {
        this.totalTempo = totalTempo;
    }
}
