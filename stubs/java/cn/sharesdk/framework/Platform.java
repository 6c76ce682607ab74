// Stand-in for ShareSDK cn.sharesdk.framework (not served; host SDK). The QQ/WeChat apps are absent here, so
// share() answers onError(platform, ACTION_SHARE, "app not installed") as ShareSDK does then.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2, SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * This share ignores params and never calls onComplete or onCancel, whereas the real
     * Platform.share sends params to the platform and can end in any of the three callbacks.
     */
    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable(getName() + ": app not installed"));
    }

    public static class ShareParams {
        private String title, text, url, titleUrl, site, siteUrl, imagePath, imageUrl;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
