package com.zenvivik.passwordmanager.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved password
 */
@Entity
public class PasswordEntry {

    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String userName;
    private String password;
    private String url;
    private String note;
    private String date;
    private boolean showPassword;

    public PasswordEntry(Long id, String title, String userName, String password, String url,
            String note, String date, boolean showPassword) {
        this.id = id;
        this.title = title;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.note = note;
        this.date = date;
        this.showPassword = showPassword;
    }

    public PasswordEntry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getShowPassword() {
        return this.showPassword;
    }

    public void setShowPassword(boolean showPassword) {
        this.showPassword = showPassword;
    }
}
