/*
 * Checks that script markup parses into a tree of elements. Every catalog definition parses to an
 * rsb:script root, and the field metadata comes from the attributes in datamodels.rsd. rsb:first
 * is accepted only directly under a call or enum and must have no attributes. A visitor that walks
 * the tree gets line, enter and leave events in nesting order, and when it fails each enclosing
 * element reports the failure before it is left.
 */
package RalsaTec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScriptTreeTest {
   @Test
   void everyCatalogDefinitionParsesAndDataModelsGivesItsColumns() throws Exception {
      SchemaRegistry registry = SchemaRegistry.getDefault();
      // Each definition's name is passed as the assertion message, so a failing definition is
      // named in the report.
      for(String name : registry.listDefinitions()) {
         assertEquals("rsb:script", ScriptBuilder.parse(registry.getDefinition(name)).getName(), name);
      }
      // FieldSource reads the column list from the definition's text; the lookups below find each
      // column by its exact name.
      Field[] fields = new FieldSource(registry.getDefinition("datamodels.rsd")).getFields();
      Field name = field(fields, "Name");
      assertEquals("name", name.getAttribute("other:filtername"));
      assertEquals("id", field(fields, "Id").getAttribute("other:internalname"));
      assertEquals("Splunk user who created the data model.", field(fields, "Author").getAttribute("desc"));
      assertEquals("acl_modifiable", field(fields, "Modifiable").getAttribute("other:internalname"));
      assertNotNull(field(fields, "Provisional"));
   }

   /**
    * Returns the first field whose name matches exactly, or null when there is none, so the
    * assertNotNull on Provisional does check that the column exists.
    */
   private static Field field(Field[] fields, String name) {
      for(Field field : fields) {
         if(name.equals(field.getName())) {
            return field;
         }
      }
      return null;
   }

   @Test
   void firstBuildsOnlyInsideCallOrEnum() throws Exception {
      // This holds one rsb:first inside rsb:call (with a child) and one inside rsb:enum, so both
      // parents are accepted; each builds a ScopedElement that keeps the tag name.
      ScriptElement root = ScriptBuilder.parse("<rsb:script><rsb:call op=\"x\"><rsb:first><rsb:push/></rsb:first></rsb:call><rsb:enum><rsb:first/></rsb:enum></rsb:script>");
      assertInstanceOf(CallElement.class, root.getChildren().get(0).object);
      assertInstanceOf(ScopedElement.class, root.getChildren().get(0).getChildren().get(0).object);
      assertEquals("rsb:first", ((ScopedElement)root.getChildren().get(1).getChildren().get(0).object).getName());
      ScriptException top = assertThrows(ScriptException.class, () -> ScriptBuilder.parse("<rsb:script>\n<rsb:first/></rsb:script>"));
      assertEquals("rsb:first", top.name);
      assertEquals(2, top.element.line);
      assertTrue(top.getMessage().startsWith("rsb:first can only be within rsb:call or rsb:enum."));
      assertThrows(ScriptException.class, () -> ScriptBuilder.parse("<rsb:script><rsb:push><rsb:first/></rsb:push></rsb:script>"));
      // The message uses the api: prefix, so the check follows the document's own prefix rather
      // than a fixed rsb.
      ScriptException api = assertThrows(ScriptException.class, () -> ScriptBuilder.parse("<api:script><api:first/></api:script>"));
      assertTrue(api.getMessage().startsWith("api:first can only be within api:call or api:enum."));
      // The attribute rule still applies when the parent is valid.
      ScriptException attributes = assertThrows(ScriptException.class, () -> ScriptBuilder.parse("<rsb:script><rsb:call><rsb:first a=\"1\"/></rsb:call></rsb:script>"));
      assertTrue(attributes.getMessage().startsWith("rsb:first should not have any attributes."));
   }

   @Test
   void malformedScriptFailsToBuild() {
      // The rsb:call is never closed, so building fails.
      assertThrows(ScriptException.class, () -> ScriptBuilder.parse("<rsb:script><rsb:call></rsb:script>"));
   }

   /**
    * Records each callback as a string, using the element's simple class name; setting failOn
    * makes enter throw for the element of that class.
    */
   private static class Recorder implements ElementVisitor {
      final List<String> events = new ArrayList<>();
      String failOn;

      private String name(VisitableElement element) {
         return element.getClass().getSimpleName();
      }

      public void atLine(int line) { this.events.add("line " + line); }
      public void enter(VisitableElement element) throws VisitException {
         this.events.add("enter " + this.name(element));
         if(this.name(element).equals(this.failOn)) {
            throw new VisitException("refused");
         }
      }
      public void failed(VisitableElement element, VisitException error) { this.events.add("error " + this.name(element) + " " + error.getMessage()); }
      public void leave(VisitableElement element) { this.events.add("leave " + this.name(element)); }
   }

   @Test
   void visitorIsToldLineEnterChildrenAndLeave() throws Exception {
      ScriptElement root = ScriptBuilder.parse("<rsb:script>\n<rsb:call>\n<rsb:set/>\n<rsb:first>\n<rsb:enum/>\n</rsb:first>\n</rsb:call></rsb:script>");
      Recorder recorder = new Recorder();
      // The walk starts at the rsb:call child, not at the root, so rsb:script yields no events.
      root.getChildren().get(0).object.accept(recorder);
      assertEquals(List.of("line 2", "enter CallElement", "line 4", "enter ScopedElement", "line 5", "enter EnumElement", "leave EnumElement",
            "leave ScopedElement", "leave CallElement"), recorder.events);
      recorder.events.clear();
      recorder.failOn = "EnumElement";
      // When EnumElement's enter throws, EnumElement itself gets no error or leave event; each
      // ancestor records error and then leave, innermost first, and the exception still leaves
      // accept.
      assertThrows(VisitException.class, () -> root.getChildren().get(0).object.accept(recorder));
      assertEquals(List.of("line 2", "enter CallElement", "line 4", "enter ScopedElement", "line 5", "enter EnumElement",
            "error ScopedElement refused", "leave ScopedElement", "error CallElement refused", "leave CallElement"), recorder.events);
   }
}
