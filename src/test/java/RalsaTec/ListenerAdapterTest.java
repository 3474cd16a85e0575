/*
 * Tests ListenerAdapter.parse, which turns form feeds into newlines and reports pages and the
 * links found on them to an EngineListener. The listener here is a dynamic proxy that records each
 * call's method name and arguments, so the test can compare the exact order of events.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ListenerAdapterTest {
   @Test
   void listenerReceivesTheEngineEventsInOrder() {
      List<String> events = new ArrayList<>();
      EngineListener listener = (EngineListener)Proxy.newProxyInstance(EngineListener.class.getClassLoader(), new Class<?>[]{EngineListener.class},
            (proxy, method, args) -> events.add(method.getName() + Arrays.toString(args)));
      // Three pages result: the first has one link, the second none and the third two, with links
      // numbered within their page; the summary counts 3 pages and 3 links.
      String result = new ListenerAdapter(listener).parse("see https://a.example/x\fplain\fhttp://b.example and http://c.example");
      assertEquals("see https://a.example/x\nplain\nhttp://b.example and http://c.example", result);
      assertEquals(List.of("pageStarted[1]", "linkFound[1, 1, https://a.example/x]", "pageEnded[1]", "pageStarted[2]", "pageEnded[2]",
            "pageStarted[3]", "linkFound[3, 1, http://b.example]", "linkFound[3, 2, http://c.example]", "pageEnded[3]",
            "summary[3 page(s), 3 link(s).]"), events);
   }

   @Test
   void parseWithoutListenerStillReturnsItsResult() {
      assertEquals("one\ntwo", new ListenerAdapter().parse("one\ftwo"));
   }

   @Test
   void rejectedTextReachesTheCallerWrapped() {
      UncheckedCodedException error = assertThrows(UncheckedCodedException.class, () -> new ListenerAdapter().parse("bin\0ary"));
      assertInstanceOf(CodedException.class, error.getCause());
   }
}
