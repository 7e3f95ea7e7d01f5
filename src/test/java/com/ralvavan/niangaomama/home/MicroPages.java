package com.ralvavan.niangaomama.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.start.AppHost;

import java.util.ArrayList;
import java.util.List;

/** A micro page answer with two items in each component, and what a person sees scrolling it. */
final class MicroPages {

    /** The texts the items show: the two courses' names, and the first post's line (its author). */
    static final List<String> ITEMS = List.of("绘本精读课", "儿歌律动课", "小米妈");

    private MicroPages() {
    }

    /** The page answer: knowledgeList (its courses with labels in their own colours), countDown and postList, two items each where they list items. */
    static String page(int id, int appType, String title) {
        String pageData = "{\"list\":["
                + "{\"type\":\"knowledgeList\",\"list\":[{\"id\":1,\"name\":\"绘本精读课\",\"subtitle\":\"每天十分钟\","
                + "\"label\":\"新课\",\"labelColor\":\"#112233\",\"labelBgColor\":\"#445566\"},"
                + "{\"id\":2,\"name\":\"儿歌律动课\",\"subtitle\":\"跟着唱\","
                + "\"label\":\"热卖\",\"labelColor\":\"#778899\",\"labelBgColor\":\"#AABBCC\"}]},"
                + "{\"type\":\"countDown\",\"countDownTime\":\"2099-01-01 00:00:00\",\"currentTime\":\"2026-01-01 00:00:00\"},"
                + "{\"type\":\"postList\",\"list\":[{\"postId\":11,\"title\":\"宝宝第一次爬\",\"authorName\":\"小米妈\"},"
                + "{\"postId\":12,\"title\":\"辅食怎么做\",\"authorName\":\"豆豆爸\"}]}]}";
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"appType\":" + appType + ",\"pageData\":\""
                + pageData.replace("\"", "\\\"") + "\"}";
    }

    /** The texts a person sees in the page, scrolling its list from top to bottom. */
    static List<String> textsScrolling(View page, AppHost host) {
        RecyclerView list = page.findViewById(com.ralvavan.niangaomama.R.id.rv_list);
        List<String> texts = new ArrayList<>(AppHost.visibleTexts(page));
        if (list != null && list.getAdapter() != null && list.getHeight() > 0) {
            for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
                list.scrollBy(0, list.getHeight());
                host.idle(100);
                texts.addAll(AppHost.visibleTexts(page));
            }
        }
        return texts;
    }
}
