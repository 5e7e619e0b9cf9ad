/*
 * A list of units. Each Config has an id and names in English, Chinese and Russian, and there is
 * no language selection logic here.
 */
package com.ellatia.common.model;

import java.util.List;

public class UserUnitList {

    public static class Config {
        private String id;
        private String nameEn;
        private String nameCn;
        private String nameRu;

        public String getId() {
            return id;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getNameRu() {
            return nameRu;
        }
    }

    /**
     * getList returns this list object itself, and it stays null when the source has none.
     */
    private List<Config> list;

    public List<Config> getList() {
        return list;
    }
}
