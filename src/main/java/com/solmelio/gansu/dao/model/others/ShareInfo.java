package com.solmelio.gansu.dao.model.others;

/**
 * What a share sends: the page, its title, description, picture and publish time, and for a
 * self-media item its media id; type and id name the content shared.
 */
public class ShareInfo {

    /**
     * Neither constructor sets type or id; they stay 0 and null until assigned directly.
     */
    public int type;
    public String id;
    private final String url;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String publishTime;
    /**
     * Only the six-argument constructor sets mediaId; otherwise it stays null.
     */
    private String mediaId;

    public ShareInfo(String url, String title, String description, String imageUrl, String publishTime) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.publishTime = publishTime;
    }

    public ShareInfo(String url, String title, String description, String imageUrl, String publishTime,
                     String mediaId) {
        // Chains to the five-argument constructor so the final fields are assigned in one place.
        this(url, title, description, imageUrl, publishTime);
        this.mediaId = mediaId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
