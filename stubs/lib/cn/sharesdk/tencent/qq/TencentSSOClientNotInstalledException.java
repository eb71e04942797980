// Stand-in for ShareSDK (not served): QQ sign-in without the QQ app.
package cn.sharesdk.tencent.qq;

public class TencentSSOClientNotInstalledException extends Exception {
}
