package com.nordalix.weixiu.domain;

/**
 * A customer's profile as the server answers it: the same datas as a signed-in user.
 */
public class PersonInfo extends UserInfo {
}
