/*
 * Runs script text in a CompatibleWebView from a worker thread and can block until the script's
 * result comes back. executeOnChildThread first polls until the page is loaded. It then registers
 * a JSExecutResult, whose key the wrapped script passes to prompt, and posts the script to the
 * main looper through mainHandler, where loadUrl runs. Finally it waits on the result.
 */
package com.lecloud.js.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lecloud.js.webview.entity.JavaJsResult;
import com.lecloud.leutils.LeLog;

import java.text.DecimalFormat;
import java.util.concurrent.TimeoutException;

public class JSExecutor {

	public static final String TAG = "JSExecutor";
	CompatibleWebView mWebView;
	private Handler mainHandler;
	private final String BUNDLE_KEY = "script";

	public JSExecutor(final CompatibleWebView mWebView) {
		this.mWebView = mWebView;
		// WebView calls run on the main thread; the script travels in the message Bundle under
		// BUNDLE_KEY.
		mainHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (JSExecutor.this.mWebView != null && msg.getData() != null && msg.getData() instanceof Bundle) {
						String script = msg.getData().getString(BUNDLE_KEY);
						JSExecutor.this.mWebView.loadUrl(script);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
	}

	/**
	 * 该接口只能在childthread调用
	 */
	public String executeOnChildThread(String script, String tagTodo, boolean needReturnResult) {
		// Each failure path returns a JSON string with error -2, the value of
		// ERROR_JS_EXECUTOR_TIMEOUT. Without needReturnResult, the method returns an empty string
		// right after posting the script.
		if (mWebView == null) {
			return "{\"error\":-2,\"result\":\"webview is destoryed!\"}";
		} else {
			String returnValue = "{\"error\":-2,\"result\":\"JavaScript load timeout!\"}";
			try {
				waitingLoadBaseJs(tagTodo);
			} catch (TimeoutException e1) {
				return returnValue;
			}
			JSExecutResult result = null;
			if (needReturnResult) {
				result = new JSExecutResult();
				mWebView.addJSExecutResult(result, result.getKey());
			}
			executeBaseScript(script, result);
			if (!needReturnResult) {
				return "";
			}
			try {
				returnValue = result.waitForResult();
			} catch (TimeoutException e) {
				returnValue = "{\"error\":-2,\"result\":\"JavaScript execute timeout!\"}";
				LeLog.ePrint("111", "execute js time out next remove interface:" + result.getKey());
			}
			// The key is removed after success and after a timeout alike, so a late prompt finds
			// no entry.
			mWebView.removeJSExecutResult(result.getKey());
			return returnValue;
		}
	}

	/**
	 * Strips a leading javascript: and one trailing semicolon so the script becomes an expression:
	 * javascript:foo(); turns into result.result=foo() inside an immediately called function,
	 * which stores error 0 with the value, or error -1 with e.name+':'+e.message.
	 */
	private void executeBaseScript(String predefineVar, JSExecutResult result) {
		if (mWebView != null) {
			if (predefineVar.startsWith("javascript:")) {
				predefineVar = predefineVar.substring("javascript:".length());
			}
			if (predefineVar.endsWith(";")) {
				predefineVar = predefineVar.substring(0, predefineVar.length() - 1);
			}
			StringBuilder script = new StringBuilder();
			script.append("javascript:(");
			script.append("function(){");
			script.append("var result=new Object();");
			script.append("try{");
			script.append("result.error=").append(WebViewConfig.ERROR_JS_EXECUTOR_OK).append(";");
			script.append("result.result=").append(predefineVar).append(";");
			script.append("}catch(e){");
			script.append("result.error=").append(WebViewConfig.ERROR_JS_EXECUTOR_JS).append(";");
			script.append("result.result=e.name+':'+e.message;");
			script.append("}");
			if (result != null) {
				script.append(" return prompt(\"{'" + WebViewConfig.KEY_PROMPT_INTERFACE_NAME + "':'" + result.getKey()
						+ "'}\", JSON.stringify(result));");
			} else {
				// Scripts with no awaited result only report failures to the console. The report
				// quotes at most 50 characters, with double quotes turned to single so the
				// console.error string literal stays valid.
				String tempScript = predefineVar;
				if (predefineVar.length() > 50) {
					tempScript = predefineVar.substring(0, 50) + "...";
				}
				script.append("if(result.error ==").append(WebViewConfig.ERROR_JS_EXECUTOR_JS).append(")")
						.append("{").append("console.error(\"").append("run script error! script:'")
						.append(tempScript.replaceAll("\"", "'")).append("\"  ").append("+ result.result")
						.append(")}");
			}
			script.append("})()");

			Message message = new Message();
			Bundle bundle = new Bundle();
			// Percent signs are escaped because loadUrl URL-decodes javascript: URLs, where a
			// literal % would otherwise be read as an escape.
			bundle.putString(BUNDLE_KEY, script.toString().replace("%", "%25"));
			message.setData(bundle);
			mainHandler.sendMessage(message);
			script.setLength(0);
		}

	}

	/**
	 * 2秒内判断是否加载js,并统计时间
	 */
	private void waitingLoadBaseJs(String tagTodo) throws TimeoutException {
		if (mWebView != null) {
			long period = WebViewConfig.EXECUTOR_JS_PERIOD;
			final long currentTimeMillis = System.currentTimeMillis();
			long cullEvent = 0;
			// With a 50 ms period and a 2000 ms limit, the wait throws after 40 counted sleeps; an
			// interrupted sleep is retried without counting.
			while (!mWebView.isLoaded()) {
				try {
					Thread.sleep(period);
				} catch (Exception e) {
					continue;
				}
				cullEvent++;
				if (!mWebView.isLoaded() && cullEvent * period >= WebViewConfig.EXECUTOR_JS_TIMEOUT) {
					throw new TimeoutException("load base js Wait timed out");
				}
			}

			// The wait time is logged only when at least one sleep was counted.
			if (cullEvent != 0) {
				double timeSpan = Double.parseDouble(
						String.valueOf(System.currentTimeMillis() - currentTimeMillis)) / 1000.0;
				LeLog.dPrint("HttpJsProxy",
						"请求" + tagTodo + "之前等待load js耗时:" + new DecimalFormat("0.00").format(timeSpan) + "s");
			}
		}
	}

	public interface JsReturnDataCallback {

		void result(JavaJsResult result);

	}
}
