package app.util;

import app.model.LinkItem;

import java.util.List;

public class ItemFactory {

    public static void add(String title, String url, List<LinkItem> list) {
        list.add(new LinkItem(title, url));
    }
}
