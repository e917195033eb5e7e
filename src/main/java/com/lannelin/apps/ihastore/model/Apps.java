/*
 * Plain data record for one store entry: display name, description, version text, APK download
 * address, icon address and package name. The adapter reads the package name to test whether the
 * app is installed and to launch it, the APK address to download it, and the icon address for
 * image loading.
 */
package com.lannelin.apps.ihastore.model;

public class Apps {


    private String _name;
    private String _description;
    private String _version;
    private String _apk_url;
    private String _image_url;
    private String _pack;

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public Apps(String _name, String _description, String _version, String _apk_url, String _image_url, String _pack) {
        this._name = _name;
        this._description = _description;
        this._version = _version;
        this._apk_url = _apk_url;
        this._image_url = _image_url;
        this._pack = _pack;


    }

    public String get_description() {
        return _description;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public String get_version() {
        return _version;
    }

    public void set_version(String _version) {
        this._version = _version;
    }

    public String get_apk_url() {
        return _apk_url;
    }

    public void set_apk_url(String _apk_url) {
        this._apk_url = _apk_url;
    }

    public String get_image_url() {
        return _image_url;
    }

    public void set_image_url(String _image_url) {
        this._image_url = _image_url;
    }


    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    /**
     * The package name used for install checks and for launching.
     */
    public String get_pack() {
        return _pack;
    }

    public void set_pack(String _pack) {
        this._pack = _pack;
    }

}
