/*
 * Holds three independent activity entries (sign, wish wall and game). Each is a small nested
 * holder of an icon string and a boxed on/off flag, with plain getters and setters and no logic
 * linking them. The outer object only carries the three references and does not check that any of
 * them is present.
 */
package com.melsalin.wholesale.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    /**
     * Each of these three references stays null until its setter runs or a deserializer fills it,
     * so a call such as getSign().getIcon() needs a null check at each level.
     */
    private SignBean sign;
    private WishWallBean wishWall;
    private GameBean game;


    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public WishWallBean getWishWall() {
        return wishWall;
    }

    public void setWishWall(WishWallBean wishWall) {
        this.wishWall = wishWall;
    }

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }


    public static class SignBean {

        private String icon;

        /**
         * Boxed Boolean, so it has three states; unboxing a null in a condition throws
         * NullPointerException, and the same holds for isWishWall and isGame below.
         */
        private Boolean isSign;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Boolean getIsSign() {
            return isSign;
        }

        public void setIsSign(Boolean isSign) {
            this.isSign = isSign;
        }
    }

    public static class WishWallBean {

        private String icon;

        private Boolean isWishWall;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Boolean getIsWishWall() {
            return isWishWall;
        }

        public void setIsWishWall(Boolean isWishWall) {
            this.isWishWall = isWishWall;
        }
    }

    public static class GameBean {

        private String icon;

        private Boolean isGame;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Boolean getIsGame() {
            return isGame;
        }

        public void setIsGame(Boolean isGame) {
            this.isGame = isGame;
        }
    }
}
