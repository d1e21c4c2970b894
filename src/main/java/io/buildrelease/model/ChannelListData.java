/*
 * Gson model of a channel lineup nested three deep. One Data object holds a name and a list of
 * genres. Each Channel genre holds its id, its name and a channel_list of entries, each with a
 * name and a logo URL.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelListData {
    /**
     * data is an object here, not an array, so the JSON must send it as {...}; an array in that
     * place makes Gson throw.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("channels")
        @Expose
        private List<Channel> channels;

        public String getName() {
            return name;
        }

        public List<Channel> getChannels() {
            return channels;
        }
    }

    public static class Channel {
        @SerializedName("genre_id")
        @Expose
        private String genreId;
        @SerializedName("genre_name")
        @Expose
        private String genreName;
        /**
         * Each genre's entries are ChannelList objects, one per channel, even though the class
         * name is plural.
         */
        @SerializedName("channel_list")
        @Expose
        private List<ChannelList> channelList;

        public String getGenreId() {
            return genreId;
        }

        public String getGenreName() {
            return genreName;
        }

        public List<ChannelList> getChannelList() {
            return channelList;
        }
    }

    public static class ChannelList {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("logo_url")
        @Expose
        private String logoUrl;

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
