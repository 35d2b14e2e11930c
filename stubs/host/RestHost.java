/*
 * Host stand-in for the platform's web layer: serves the @RestController classes on the class path
 * over HTTP on localhost. The port is the first argument, 8080 when none. Sign-in is not rebuilt:
 * the one user holds the permission items listed, comma-separated, in the system property
 * kwc.permissions.
 */
package host;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.kwc.v1.annotation.PathVariable;
import kd.bos.kwc.v1.annotation.RequestBody;
import kd.bos.kwc.v1.annotation.RequestHeader;
import kd.bos.kwc.v1.annotation.RequestMapping;
import kd.bos.kwc.v1.annotation.RequestParam;
import kd.bos.kwc.v1.annotation.RequiresPermission;
import kd.bos.kwc.v1.annotation.RestController;
import kd.bos.open.v3.common.exception.RestApiException;
import kd.bos.open.v3.common.http.HttpStatusCode;

public class RestHost {
    private static final ObjectMapper MAPPER = new ObjectMapper().setTimeZone(TimeZone.getDefault());

    private record Route(String method, String[] segments, Object controller, Method handler) {
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws Exception {
        List<Route> routes = new ArrayList<>();
        for (Class<?> type : controllers()) {
            Object controller = type.getDeclaredConstructor().newInstance();
            RequestMapping base = type.getAnnotation(RequestMapping.class);
            for (Method handler : type.getMethods()) {
                for (Annotation mapping : handler.getAnnotations()) {
                    String name = mapping.annotationType().getSimpleName();
                    if (name.endsWith("Mapping")) {
                        String method = mapping instanceof RequestMapping r ? r.method() : name.replace("Mapping", "").toUpperCase();
                        String path = (base == null ? "" : base.value()) + mapping.annotationType().getMethod("value").invoke(mapping);
                        routes.add(new Route(method, path.split("/"), controller, handler));
                    }
                }
            }
        }
        // A literal segment wins over a variable: routes with fewer variables are tried first.
        routes.sort(Comparator.comparingLong(r -> Arrays.stream(r.segments()).filter(s -> s.startsWith("{")).count()));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, routes));
        server.start();
        return server;
    }

    /** The classes annotated @RestController in the class path's folders. */
    private static List<Class<?>> controllers() throws Exception {
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL root : Collections.list(loader.getResources(""))) {
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            Path dir = Path.of(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    if (type.isAnnotationPresent(RestController.class)) {
                        found.add(type);
                    }
                }
            }
        }
        return found;
    }

    private static void answer(HttpExchange exchange, List<Route> routes) throws IOException {
        int status = 200;
        byte[] body;
        String contentType = "text/plain; charset=UTF-8";
        try {
            Object result = dispatch(exchange, routes);
            if (result == null) {
                body = new byte[0];
            } else if (result instanceof String text) {
                body = text.getBytes(UTF_8);
            } else {
                body = MAPPER.writeValueAsBytes(result);
                contentType = "application/json; charset=UTF-8";
            }
        } catch (RestApiException e) {
            status = e.getStatusCode().getStatusCode();
            body = e.getMessage().getBytes(UTF_8);
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Object dispatch(HttpExchange exchange, List<Route> routes) throws Exception {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean pathFound = false;
        for (Route route : routes) {
            Map<String, String> variables = match(route.segments(), path);
            if (variables == null) {
                continue;
            }
            pathFound = true;
            if (!route.method().equals(exchange.getRequestMethod())) {
                continue;
            }
            RequiresPermission permission = route.handler().getAnnotation(RequiresPermission.class);
            List<String> held = Arrays.asList(System.getProperty("kwc.permissions", "").split(","));
            if (permission == null || !permission.permitAll() && !held.contains(permission.entityNumber() + "/" + permission.permissionItemId())) {
                throw new RestApiException("permission denied", HttpStatusCode.FORBIDDEN, null);
            }
            Object[] args = bind(exchange, route.handler(), variables);
            try {
                return route.handler().invoke(route.controller(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception cause ? cause : e;
            }
        }
        throw pathFound ? new RestApiException("method not allowed", HttpStatusCode.METHOD_NOT_ALLOWED, null)
                : new RestApiException("not found", HttpStatusCode.NOT_FOUND, null);
    }

    /** The path's variables when it matches the route's segments, else null. */
    private static Map<String, String> match(String[] segments, String[] path) {
        if (segments.length != path.length) {
            return null;
        }
        Map<String, String> variables = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            if (segments[i].startsWith("{")) {
                variables.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
            } else if (!segments[i].equals(path[i])) {
                return null;
            }
        }
        return variables;
    }

    private static Object[] bind(HttpExchange exchange, Method handler, Map<String, String> variables) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        Parameter[] parameters = handler.getParameters();
        Object[] args = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            Parameter parameter = parameters[i];
            PathVariable variable = parameter.getAnnotation(PathVariable.class);
            RequestParam param = parameter.getAnnotation(RequestParam.class);
            RequestHeader header = parameter.getAnnotation(RequestHeader.class);
            String name = "body";
            String text = body.isEmpty() ? null : body;
            if (variable != null) {
                name = variable.value();
                text = variables.get(name);
            } else if (param != null) {
                name = param.value();
                text = query.get(name);
                if (text == null && !param.required()) {
                    text = param.defaultValue();
                }
            } else if (header != null) {
                name = header.value();
                text = exchange.getRequestHeaders().getFirst(name);
            }
            if (text == null) {
                throw new RestApiException("missing " + name, HttpStatusCode.BAD_REQUEST, null);
            }
            try {
                args[i] = parameter.isAnnotationPresent(RequestBody.class) && parameter.getType() != String.class
                        ? MAPPER.readValue(text, parameter.getType()) : MAPPER.convertValue(text, parameter.getType());
            } catch (JsonProcessingException | IllegalArgumentException e) {
                throw new RestApiException("bad " + name + ": " + text, HttpStatusCode.BAD_REQUEST, e);
            }
        }
        return args;
    }
}
