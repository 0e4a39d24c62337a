/*
 * Holds the parsed reply for the profile edit screen: the outer object wraps one DataBean, and
 * every profile value in it is a string. Numeric-looking values such as height, weight or income
 * therefore arrive as text, and the caller must parse them before any arithmetic. Nothing here has
 * a setter, so the values are fixed once the reply is parsed.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * Reply of the own profile fields the edit screen shows.
 */
public class EditingPersonalDataInfo {
    /**
     * Stays null unless the reply filled it, so callers check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile fields, as text; cityCode is the code of cityName.
     */
    public static class DataBean {
        private String birthday;
        private String cityCode;
        private String cityName;
        private String drink;
        private String drive;
        private String feeling;
        /**
         * Text, like weight: a value such as "170" must be parsed before it is compared or summed.
         */
        private String height;
        private String income;
        private String nickName;
        private String occupation;
        private String requirement;
        private String sexView;
        private String smoking;
        private String weight;

        public String getBirthday() {
            return birthday;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDrink() {
            return drink;
        }

        public String getDrive() {
            return drive;
        }

        public String getFeeling() {
            return feeling;
        }

        public String getHeight() {
            return height;
        }

        public String getIncome() {
            return income;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getSexView() {
            return sexView;
        }

        public String getSmoking() {
            return smoking;
        }

        public String getWeight() {
            return weight;
        }
    }
}
