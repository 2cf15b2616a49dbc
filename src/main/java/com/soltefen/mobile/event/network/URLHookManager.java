/*
 * Intercepts traffic made through java.net.URL by swapping the http and https entries in URL's
 * private static protocol-to-handler map for URLStreamHandlerInterceptor instances.
 * onContextChanged builds a NetworkEventReporter from components fetched from the provider and
 * then calls hookUrlHandlers. When the raw-capture rollout feature is on, hookUrlHandlers finds
 * the map by reflection once and wraps each current handler. Each interceptor forwards every
 * URLStreamHandler call to the wrapped handler through cached reflected Methods. It wraps the
 * returned connection in a tracking connection when a capture filter matches the URL. load pushes
 * new settings into the reporter and re-hooks, while onBackground or a disabled feature turn the
 * interceptors off so they hand back unwrapped connections.
 */
package com.soltefen.mobile.event.network;

import app.core2.AgentCore.ComponentProvider;

import com.soltefen.mobile.async.AsyncExecutor;
import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.event.EventSink;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.RolloutFeature;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.FeatureConfig;
import com.soltefen.mobile.utils.ReflectionUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

public final class URLHookManager implements ConfigurableSettings, AppStateListener
{

    public static final Logger logger = LoggerFactory.getLogger(URLHookManager.class);
    public FeatureConfig configuration;
    /**
     * hookState moves from INITIALIZED to READY once the handlers field is found, or to FAILED
     * when lookup or access fails. No shown code moves it back, and because it is static, one
     * failure stops hooking for every instance.
     */
    private static final int INITIALIZED = 0x01;
    private static final int FAILED = 0x02;
    private static final int READY = 0x03;
    public static int hookState = INITIALIZED;
    public final ReflectionUtils utils;
    public NetworkEventReporter networkEvents;
    /**
     * Set when hooking sees ReflectionUtils.hasDmClass true, after which load adds a warning to
     * the configuration; nothing shown resets it.
     */
    public boolean parallelWithFirebase;
    /**
     * Static field of URL holding the protocol-to-handler map; it is assigned only while hookState
     * is INITIALIZED and read by hookProtocol once READY.
     */
    public static Field streamHandlersField;
    /**
     * Weak references to the interceptors installed by the latest hooking, so restoreHandlers can
     * disable them without keeping them reachable; after a failure it becomes an empty
     * unmodifiable list.
     */
    public List<WeakReference<URLStreamHandlerInterceptor>> hookedHandlers = Collections.synchronizedList(new ArrayList<WeakReference<URLStreamHandlerInterceptor>>());

    public URLHookManager(ReflectionUtils utils)
    {
        this.utils = utils;
    }

    @Override
    public void load(Configuration config) {
        // networkEvents exists only after onContextChanged, so a load before the context arrives
        // is ignored; that also guarantees configuration is set before hookUrlHandlers
        // dereferences it.
        if(networkEvents != null) {
            // Holds the reporter's monitor while its settings load, so this update cannot
            // interleave with other blocks synchronized on the same reporter.
            synchronized (networkEvents) {
                networkEvents.settings.load(config);
            }
            // Re-hooking after every load lets a change of the raw-capture feature take effect:
            // turned off it disables the interceptors, turned on it installs fresh ones.
            hookUrlHandlers();
            if (parallelWithFirebase)
                config.putValue("We\u2019ve detected both Firebase performance monitoring and acmebox are activated, Please consider using only one of the two", "warnMsg");
        }
    }

    @Override
    public HashSet getKeys() {
        return Configuration.KEYS;
    }


    @Override
    public void onContextChanged(ViewFinder context) {
            ComponentProvider provider = (ComponentProvider) context;
            // Components are looked up by fixed numeric ids and each result is cast to the
            // expected type; a mismatch fails here with ClassCastException.
            configuration = (FeatureConfig) provider.find(12);
            EventSink eventSink = (EventSink) provider.find(4);
            Configuration config = (Configuration) provider.find(11);
            AsyncExecutor asyncExecutor = (AsyncExecutor) provider.find(10);
            // A new reporter is built on each context change and the hooking below passes it to
            // new interceptors; interceptors created earlier keep the reporter they were given.
            networkEvents = new NetworkEventReporter(eventSink, config, asyncExecutor);
            hookUrlHandlers();
    }
    @Override
    public void onForeground() {

    }
    @Override
    public void onBackground() {
        // Disabled interceptors return the delegate's connections unwrapped; they stay in URL's
        // map until hooking replaces them.
        restoreHandlers();
    }

    /**
     * Must run after onContextChanged, because it dereferences configuration and hands
     * networkEvents to each new interceptor.
     */
    public void hookUrlHandlers() {
        // With the feature off, whatever is tracked is disabled and nothing is hooked;
        // interceptors left in the map pass traffic through unchanged.
        if (!configuration.isEnabled(RolloutFeature.rawCapture)) {
            restoreHandlers();
            return;
        }

        // the URL handlers map is looked up once by reflection
        if (hookState == INITIALIZED) {
            try {
                // getDeclaredField reaches URL's private field named by
                // ReflectionUtils.HANDLERS_FIELD, and setAccessible lets hookProtocol read it with
                // get(null).
                streamHandlersField = URL.class.getDeclaredField(ReflectionUtils.HANDLERS_FIELD);
                streamHandlersField.setAccessible(true);
                hookState = READY;
            } catch (Exception e) {
                logger.logException('e', "Failed to initialize reflection fields for URL hooking", e);
                hookState = FAILED;
                // An empty unmodifiable list makes restoreHandlers return at once.
                hookedHandlers = Collections.unmodifiableList(new ArrayList<WeakReference<URLStreamHandlerInterceptor>>());
            }
        }

        // Hooking is attempted only if URL accepts both protocols; isProtocolSupported logs and
        // returns false otherwise.
        if (hookState == READY && isProtocolSupported("http") && isProtocolSupported("https")) {
            // hasDmClass only sets the parallel flag here; hooking goes ahead either way.
            if (ReflectionUtils.hasDmClass) {
                logger.log('s', "Running in parallel with firebase performance");
                parallelWithFirebase = true;
            }
            // A fresh list drops references from earlier hooking, so afterwards only the
            // interceptors installed below are disabled by restoreHandlers.
            hookedHandlers = Collections.synchronizedList(new ArrayList<WeakReference<URLStreamHandlerInterceptor>>());
            // The && short-circuits, so when http fails https is not attempted, and one warning
            // covers both cases.
            if (!(hookProtocol("http") && hookProtocol("https")))
                logger.log('w', "Hooking http and https protocol failed");
        }
    }

    public void restoreHandlers() {
        // Returning on empty also keeps clear from being called on the unmodifiable list set after
        // a failure.
        if (hookedHandlers.isEmpty())
            return;

        // Interceptors already collected yield null and are skipped; live ones remain in URL's map
        // but stop wrapping connections.
        for (WeakReference<URLStreamHandlerInterceptor> handlerWr : hookedHandlers) {
            URLStreamHandlerInterceptor handler = handlerWr.get();
            if (handler != null)
                handler.enabled = false;
        }
        // Only the references are dropped; wrapping resumes when hookUrlHandlers installs new
        // interceptors or an interceptor's own onContextChanged sets enabled again.
        hookedHandlers.clear();
    }


    public boolean isProtocolSupported(String protocol) {
        try {
            new URL(protocol.concat("://dummy.com"));
        } catch (MalformedURLException e) {
            Object[] objArr = new Object[0x02];
            objArr[0x00] = protocol;
            objArr[0x01] = e;
            logger.log('e', "Failed creating url for protocol %s", objArr);
            return false;
        }
        return true;
    }

    /**
     * Synchronized on the manager so two hook calls cannot interleave their read and put on the
     * map.
     */
    public synchronized boolean hookProtocol(String protocol) {
        try {
            @SuppressWarnings("unchecked")
            Map<String, URLStreamHandler> streamHandlers = (Map<String, URLStreamHandler>) streamHandlersField
                    .get(null);
            URLStreamHandler handler = streamHandlers.get(protocol);
            // No entry means there is nothing to wrap, so the map is left untouched and false is
            // returned.
            if (handler == null) {
                logger.log('w', "UnExpected Handler for %s is null", protocol);
                return false;
            }
            // avoid nesting handlers when the protocol is already hooked
            if(handler instanceof  URLStreamHandlerInterceptor){
                // Unwrapping to the stored delegate makes a repeated hook wrap the real handler,
                // so each call passes through one interceptor rather than a chain.
                handler = ((URLStreamHandlerInterceptor) handler).delegate;
            }
            logger.log('i', "Hooking handler %s for protocol %s with URLStreamHandlerInterceptor", handler.getClass().getName(), protocol);
            URLStreamHandlerInterceptor hookedHandler = new URLStreamHandlerInterceptor(networkEvents, handler);
            // New URL objects of this protocol resolve to the interceptor; URL objects that
            // already hold the previous handler keep using it.
            streamHandlers.put(protocol, hookedHandler);
            hookedHandlers.add(new WeakReference<URLStreamHandlerInterceptor>(hookedHandler));
            return true;
        } catch (IllegalAccessException e) {
            // Either failure marks hooking FAILED for every later call and empties the tracked
            // list.
            hookState = FAILED;
            hookedHandlers = Collections.unmodifiableList(new ArrayList<WeakReference<URLStreamHandlerInterceptor>>());
            logger.logException('e',"Exception while trying to obtain streamHandlers field of URL", e);
        } catch (ClassCastException e) {
            hookState = FAILED;
            hookedHandlers = Collections.unmodifiableList(new ArrayList<WeakReference<URLStreamHandlerInterceptor>>());
            logger.logException('e',"Exception when trying to cast streamHandlers field to Map<String, URLStreamHandler>", e);
        }
        return false;
    }

    @SuppressWarnings("unused")
    public static final class URLStreamHandlerInterceptor extends URLStreamHandler implements AppStateListener
    {

        /**
         * Reflected delegate methods keyed by name plus a parameter summary, so the two
         * openConnection and two setURL overloads get separate entries.
         */
        public final ConcurrentHashMap<String, Method> methodCache;
        /**
         * Keys whose reflective call raised SecurityException; those calls then use
         * URLStreamHandler's own implementation for the rest of this interceptor's life.
         */
        public final Set<String> failedMethods;
        public final URLStreamHandler delegate;
        /**
         * Reporter given to the tracking connections; its settings also supply the capture filters
         * read by wrapConnection.
         */
        public final NetworkEventReporter config;
        /**
         * Cleared by restoreHandlers or onBackground; while false, wrapConnection returns the
         * delegate's connection unchanged.
         */
        public boolean enabled;

        public static final Logger logger = LoggerFactory.getLogger(URLStreamHandlerInterceptor.class);

        public URLStreamHandlerInterceptor(NetworkEventReporter config, URLStreamHandler delegate)
        {
            this.methodCache = new ConcurrentHashMap<String, Method>();
            this.failedMethods = Collections.synchronizedSet(new HashSet<String>());
            this.delegate = delegate;
            this.config = config;
            this.enabled=true;
        }


        /**
         * The delegate's openConnection is protected, so it is reached by reflection and cached
         * under a key that encodes its signature. An IOException of the delegate is thrown on to
         * the caller as it is.
         */
        @Override
        public URLConnection openConnection(URL url) throws IOException
        {            

            // Check-then-cache is not atomic: two threads may both look the method up, and the
            // later put replaces an identical entry.
            if (!methodCache.containsKey("openConnection_url"))
            {
                cacheMethod("openConnection_url", "openConnection", URL.class);
            }

            URLConnection original;
            // There is no SecurityException fallback here, since
            // URLStreamHandler.openConnection(URL) is abstract and super offers nothing to call.
            try
            {
                original = (URLConnection) invokeDelegate(
                        methodCache.get("openConnection_url"), url);
            }
            catch (UndeclaredThrowableException e)
            {
                // invokeDelegate wraps only IOException causes in UndeclaredThrowableException, so
                // the cast holds and the caller sees the delegate's original IOException.
                throw (IOException) e.getCause();
            }
            return wrapConnection(url, original);


        }

        public URLConnection wrapConnection(URL url, URLConnection original)
        {
          URLConnection connection;
          // The first filter in settings order whose shouldCapture accepts the URL decides capture
          // and supplies the size limit; with filters A and B both matching, A's limit is used.
          ArrayList<FiltersModel> listOfFilters = config.settings.filters;
          FiltersModel currentFilter = null;
            for (FiltersModel filter: listOfFilters) {
                if(PayloadFilter.shouldCapture(filter, url)){
                    currentFilter = filter;
                    break;
                }
            }

          // Disabled, a null URL or no matching filter all return the delegate's connection as is,
          // so capture happens only for URLs a filter selects.
          if (!enabled || url == null || currentFilter== null) {
            Object[] objArr = new Object[1];
            objArr[0] = url;
            logger.log('d', "filter out payload for url %s", objArr);
            return original;
          }

          // HttpsURLConnection is tested first because it is a subclass of HttpURLConnection; the
          // other order would send HTTPS connections to the plain wrapper.
          if (original instanceof HttpsURLConnection) {
            connection = new TrackedHttpsConnection(url, (HttpsURLConnection) original, config, currentFilter.limit);
          } else {
            connection = new InstrumentedHttpURLConnection(url, (HttpURLConnection) original, config,  currentFilter.limit);
          }
          return connection;
        }

        @Override
        public URLConnection openConnection(URL url, Proxy proxy) throws IOException
        {
            if (!methodCache.containsKey("openConnection_url_proxy"))
            {
                // A separate key from the one-argument overload, because getDeclaredMethod needs
                // the exact parameter list.
                cacheMethod("openConnection_url_proxy", "openConnection", URL.class, Proxy.class);
            }

            URLConnection original;
            try
            {
                original = (URLConnection) invokeDelegate(methodCache
                        .get("openConnection_url_proxy"), url, proxy);
            }
            catch (UndeclaredThrowableException e)
            {
                throw (IOException) e.getCause();
            }
            return wrapConnection(url, original);

        }

        @Override
        public void parseURL(URL u, String spec, int start, int limit)
        {
            // After one SecurityException the delegate is bypassed and URLStreamHandler's default
            // parsing runs on every later call.
            if (failedMethods.contains("parseURL_url_spec_start_end"))
            {
                super.parseURL(u, spec, start, limit);
                return;
            }

            if (!methodCache.containsKey("parseURL_url_spec_start_end"))
            {
                cacheMethod("parseURL_url_spec_start_end", "parseURL", URL.class, String.class,
                        int.class, int.class);
            }

            try
            {
                invokeDelegate(methodCache.get("parseURL_url_spec_start_end"), u, spec, start, limit);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("parseURL_url_spec_start_end");
                super.parseURL(u, spec, start, limit);
            }
        }


        @Override
        public void setURL(URL u, String protocol, String host, int port, String file, String ref)
        {
            if (failedMethods.contains("setURL_URL_protocol_host_port_file_ref"))
            {
                super.setURL(u, protocol, host, port, file, ref);
                return;
            }

            // The key spells out all six parameters to keep it apart from the nine-parameter
            // setURL below.
            if (!methodCache.containsKey("setURL_URL_protocol_host_port_file_ref"))
            {
                cacheMethod("setURL_URL_protocol_host_port_file_ref", "setURL", URL.class,
                        String.class, String.class, int.class, String.class, String.class);
            }

            try
            {
                invokeDelegate(methodCache.get("setURL_URL_protocol_host_port_file_ref"), u,
                        protocol, host, port, file, ref);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("setURL_URL_protocol_host_port_file_ref");
                super.setURL(u, protocol, host, port, file, ref);
            }
        }

        @Override
        public void setURL(URL u, String protocol, String host, int port, String authority,
                              String userInfo, String path, String query, String ref)
        {
            if (failedMethods.contains("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref"))
            {
                super.setURL(u, protocol, host, port, authority, userInfo, path, query, ref);
                return;
            }

            if (!methodCache.containsKey("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref"))
            {
                cacheMethod("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref",
                        "setURL", URL.class, String.class, String.class, int.class, String.class,
                        String.class, String.class, String.class, String.class);
            }

            try
            {
                invokeDelegate(
                        methodCache.get("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref"),
                        u, protocol, host, port, authority, userInfo, path, query, ref);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref");
                super.setURL(u, protocol, host, port, authority, userInfo, path, query, ref);
            }
        }

        @Override
        public int getDefaultPort()
        {
            if (failedMethods.contains("getDefaultPort"))
            {
                return super.getDefaultPort();
            }

            if (!methodCache.containsKey("getDefaultPort"))
            {
                cacheMethod("getDefaultPort", "getDefaultPort");
            }

            try
            {
                // The delegate's int comes back boxed as Integer from Method.invoke and is unboxed
                // here.
                return (Integer) invokeDelegate(methodCache.get("getDefaultPort"));
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("getDefaultPort");
                return super.getDefaultPort();
            }
        }

        @Override
        public boolean equals(URL url1, URL url2)
        {
            if (failedMethods.contains("equals"))
            {
                return super.equals(url1, url2);
            }

            if (!methodCache.containsKey("equals"))
            {
                // Asking for two URL parameters selects URLStreamHandler.equals(URL, URL), never
                // Object.equals(Object), which takes one parameter.
                cacheMethod("equals", "equals", URL.class, URL.class);
            }

            try
            {
                return (boolean) invokeDelegate(methodCache.get("equals"), url1, url2);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("equals");
                return super.equals(url1, url2);
            }
        }

        @Override
        public int hashCode(URL url)
        {
            if (failedMethods.contains("hashCode_URL"))
            {
                return super.hashCode(url);
            }

            if (!methodCache.containsKey("hashCode_URL"))
            {
                // The URL parameter likewise selects URLStreamHandler.hashCode(URL) rather than
                // Object.hashCode().
                cacheMethod("hashCode_URL", "hashCode", URL.class);
            }

            try
            {
                return (int) invokeDelegate(methodCache.get("hashCode_URL"), url);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("hashCode_URL");
                return super.hashCode(url);
            }
        }

        @Override
        public boolean sameFile(URL url1, URL url2)
        {
            if (failedMethods.contains("sameFilel_URL_URL"))
            {
                return super.sameFile(url1, url2);
            }

            // The same key string serves the failure check, the cache check and the lookup;
            // changing one occurrence alone breaks caching for this method.
            if (!methodCache.containsKey("sameFilel_URL_URL"))
            {
                cacheMethod("sameFilel_URL_URL", "sameFile", URL.class, URL.class);
            }

            try
            {
                return (boolean) invokeDelegate(methodCache.get("sameFilel_URL_URL"), url1, url2);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("sameFilel_URL_URL");
                return super.sameFile(url1, url2);
            }
        }

        @Override
        public String toExternalForm(URL url)
        {
            if (failedMethods.contains("toExternalForm_url"))
            {
                return super.toExternalForm(url);
            }

            if (!methodCache.containsKey("toExternalForm_url"))
            {
                cacheMethod("toExternalForm_url", "toExternalForm", URL.class);
            }

            try
            {
                return (String) invokeDelegate(methodCache.get("toExternalForm_url"), url);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("toExternalForm_url");
                return super.toExternalForm(url);
            }
        }

        @Override
        public boolean hostsEqual(URL url1, URL url2)
        {
            if (failedMethods.contains("hostsEqual_URL_URL"))
            {
                return super.hostsEqual(url1, url2);
            }

            if (!methodCache.containsKey("hostsEqual_URL_URL"))
            {
                cacheMethod("hostsEqual_URL_URL", "hostsEqual", URL.class, URL.class);
            }

            try
            {
                return (boolean) invokeDelegate(methodCache.get("hostsEqual_URL_URL"), url1, url2);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("hostsEqual_URL_URL");
                return super.hostsEqual(url1, url2);
            }
        }

        @Override
        public InetAddress getHostAddress(URL url)
        {
            if (failedMethods.contains("getHostAddress"))
            {
                return super.getHostAddress(url);
            }

            if (!methodCache.containsKey("getHostAddress"))
            {
                cacheMethod("getHostAddress", "getHostAddress", URL.class);
            }

            try
            {
                // Host resolution is delegated too, so the wrapped handler's own address lookup is
                // what callers get.
                return (InetAddress) invokeDelegate(methodCache.get("getHostAddress"), url);
            }
            catch (java.lang.SecurityException ex)
            {
                failedMethods.add("getHostAddress");
                return super.getHostAddress(url);
            }
        }

        // looks the method up along the delegate's URLStreamHandler class hierarchy
        public void cacheMethod(String cachedMethodName, String methodName, Class<?>... params)
        {
            final URLStreamHandler h = delegate;
            Class<?> targetClass = h.getClass();
            Method hm = null;
            // getDeclaredMethod sees only methods declared by one class, so the search climbs
            // superclasses while they remain URLStreamHandler types. A delegate that does not
            // override getDefaultPort fails on its own class, logs a warning, and finds the method
            // on URLStreamHandler.
            while (URLStreamHandler.class.isAssignableFrom(targetClass))
            {
                try
                {
                    hm = targetClass.getDeclaredMethod(methodName, params);
                    // setAccessible is needed because these URLStreamHandler methods are
                    // protected.
                    hm.setAccessible(true);
                }
                catch (NoSuchMethodException e)
                {
                    logger.log('w', "Failed getting method %s with %d parameters from class %s",
                                    methodName, params.length, targetClass.getName());
                    hm = null;
                }
                if (hm != null)
                    break;
                targetClass = targetClass.getSuperclass();
            }

            if (hm == null)
            {
                logger.log('e',
                        "Failed getting method %s for class %s cannot delegate execution...",
                        methodName, h.getClass().getName());
                // Nothing is cached for the key on this path, so the next call repeats the search
                // and throws again.
                throw new ProcessingException(
                        "Acmesoft java.net.URL Hooking manager could not delegate call to method "
                                + methodName + " of class " + h.getClass().getName()
                                + ". Please contact acmesoft support");
            }
            // Stored under the caller's key, not the method name, so overloads do not overwrite
            // each other.
            methodCache.put(cachedMethodName, hm);
        }

        /**
         * A RuntimeException thrown by the delegate is rethrown unchanged, so callers see the same
         * exception as without the hook. An IOException, which only openConnection declares, is
         * rethrown wrapped in an UndeclaredThrowableException for openConnection to unwrap. Any
         * other checked cause or an IllegalAccessException is only logged, and null is returned.
         */
        public Object invokeDelegate(Method method, Object... parameters)
        {
            try
            {
                // The call targets the delegate, so the interceptor never re-enters its own
                // overrides.
                return method.invoke(delegate, parameters);

            }
            catch (InvocationTargetException e)
            {
                logger.log('e',
                                "InvocationTargetException Exception %s when trying to invoke method %s with %d parameters on class %s",
                                e.getMessage(), method.getName(), parameters.length,
                                delegate.getClass().getName());
                if (e.getCause() instanceof RuntimeException)
                {
                    throw (RuntimeException) e.getCause();
                }
                if (e.getCause() instanceof IOException)
                {
                    throw new UndeclaredThrowableException(e.getCause());
                }
            }
            catch (IllegalAccessException e)
            {
                logger.log('e',
                                "IllegalAccessException Exception %s when trying to invoke method %s with %d parameters on class %s",
                                e.getMessage(), method.getName(), parameters.length,
                                delegate.getClass().getName());
            }
            return null;
        }

        @Override
        public void onContextChanged(ViewFinder context) {
            // Context change re-enables and onBackground disables this interceptor; onForeground
            // leaves the flag as it is.
            this.enabled=true;
        }

        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {
            this.enabled=false;
        }
    }
}
