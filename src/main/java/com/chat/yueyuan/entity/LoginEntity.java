package com.chat.yueyuan.entity;

/**
 * The SMS login reply: the token and user of {@link LoinEntity}, plus whether the phone is new
 * (isNewUser 1: no account yet, the profile must be completed first).
 */
public class LoginEntity extends LoinEntity {

    private int isNewUser;

    public int getIsNewUser() {
        return isNewUser;
    }
}
