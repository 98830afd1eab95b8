package com.torlevex.bean;

/**
 * 用于提交URL链接之后返回的数据处理
 */
public class LibNameBean extends ResultBean {

    /**
     * ServerUriHandler stores this array in GlobalState.branches after a successful address check.
     */
    private Param[] lib;

    public Param[] getLib() {
        return lib;
    }

    public void setLib(Param[] lib) {
        this.lib = lib;
    }
}
