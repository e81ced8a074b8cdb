/*
 * Holds a relation result: a name string plus a list of Resource entries, each carrying an id, a
 * type, text fields and three image strings keyed by pixel size. Both classes are plain
 * getter/setter beans with no validation, so any field may be null until it is set.
 */
package com.letv.leso.http.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RelationModel {
    /**
     * The getter returns and the setter stores this same list reference, so changes a caller makes
     * to the list are seen through the model, and the reverse.
     */
    private ArrayList<Resource> resources;

    private String cName;

    public String getCName() {
        return cName;
    }

    public ArrayList<Resource> getResources() {
        return resources;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setResources(ArrayList<Resource> resources) {
        this.resources = resources;
    }

    /**
     * Static nested, so instances need no enclosing RelationModel. It implements Serializable
     * although RelationModel does not, so a Resource can be serialized on its own but a whole
     * RelationModel cannot.
     */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String type;
        private String subTitle;
        private String shortDesc;
        private String title;
        private String img400x300;
        private String img615x225;
        private String img929x466;

        public String getId() {
            return id;
        }

        public String getImg400x300() {
            return img400x300;
        }

        public String getImg615x225() {
            return img615x225;
        }

        public String getImg929x466() {
            return img929x466;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg400x300(String img400x300) {
            this.img400x300 = img400x300;
        }

        public void setImg615x225(String img615x225) {
            this.img615x225 = img615x225;
        }

        public void setImg929x466(String img929x466) {
            this.img929x466 = img929x466;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
